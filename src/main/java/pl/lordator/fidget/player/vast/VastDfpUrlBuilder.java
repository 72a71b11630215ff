/*
 * Builds a DFP VAST ad-tag request URL. Setters fall into two groups: plain query fields stored in
 * the parent's ordered field set via setInputValue, and custom targeting values gathered in
 * additionalCustomFields. Everything is assembled only in build(), which adds the IU and CMSID
 * fields, packs the custom values into one encoded CUSTOM_PARAMS field, and then lets
 * VastUrlBuilder join all fields onto the base URL. Free-text values such as keywords, titles and
 * the source name are normalized to upper-case ASCII with underscores before they are stored.
 */
package pl.lordator.fidget.player.vast;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import pl.lordator.fidget.player.vast.enums.VastDfpCustomInputField;
import pl.lordator.fidget.player.vast.enums.VastDfpInputField;
import pl.lordator.fidget.player.vast.enums.interfaces.VastInputField;

public class VastDfpUrlBuilder extends VastUrlBuilder {

	private final String cmsId;
	private final String dfpId;
	private final String slot;

	/**
	 * Kept in insertion order. Their values reach the URL only at build time, inside
	 * CUSTOM_PARAMS, rather than as separate query fields.
	 */
	private Set<VastInputField> additionalCustomFields = new LinkedHashSet<>();

	public VastDfpUrlBuilder(final String site, final String area, final String dfpId, final String cmsId, final String slot) {
		super(site, area);
		this.cmsId = cmsId;
		this.dfpId = dfpId;
		this.slot = slot;

		// These calls run after super() and after the field initializer above, so
		// additionalCustomFields already exists. Every URL therefore carries a 640x480 size and
		// the constructor's slot as a custom value.
		withSize(640, 480);
		withSlotName(slot);
	}

	@Override
	protected VastInputField[] getVastInputFields() {
		return VastDfpInputField.values();
	}

	/**
	 * Receives site and area at build time and reads the slot field, so dfpId "123", site "s",
	 * area "a" and slot "x" give "/123/s/a/x". An area extended by withKeys shows up here.
	 */
	private String createIuParam(final String dfpId, final String site, final String area) {
		return "/" + dfpId + "/" + site + "/" + area + "/" + this.slot;
	}

	/**
	 * Sets input field for "SZ" key [In format: WxH (i.e: 640x480)]
	 *
	 * @param width  ,eg 640
	 * @param height ,eg 480
	 */
	public VastDfpUrlBuilder withSize(int width, int height) {
		return withDfpInputField(VastDfpInputField.SZ, Integer.toString(width) + "x" + Integer.toString(height));
	}

	public VastDfpUrlBuilder withUuid(String uuid) {
		// Dashes are stripped, e.g. "ab-cd-ef" becomes "abcdef".
		return withDfpInputField(VastDfpInputField.VID, stringByRemovingAllDashes(uuid));
	}

	private String stringByRemovingAllDashes(String uuid) {
		return uuid.replaceAll("-", "");
	}

	public VastDfpUrlBuilder withKeys(List<String> keywords) {
		// The check runs on the raw tags before normalization, so only an exact, case-sensitive
		// "dziecko" extends the area, and each call containing it appends "_dziecko" again.
		checkKidTagPresent(keywords);

		final StringBuilder keysBuilder = new StringBuilder();
		String separator = "";

		// Each tag is normalized and the tags are joined with an encoded comma, e.g. ["Big cat",
		// "Łódź"] becomes "BIG_CAT%2CLODZ".
		for (String tag : keywords) {
			keysBuilder.append(separator);
			keysBuilder.append(normalizeStringWithWhitespaces(tag));
			separator = "%2C"; // separator --> coma
		}

		return withAdditionalCustomValue(VastDfpCustomInputField.KWRDS, keysBuilder.toString());
	}

	public VastDfpUrlBuilder withSlotName(String slotName) {
		return withAdditionalCustomValue(VastDfpCustomInputField.SLOT, slotName);
	}

	public VastDfpUrlBuilder withDuration(String duration) {
		return withAdditionalCustomValue(VastDfpCustomInputField.LGT, duration);
	}

	public VastDfpUrlBuilder withOidCkmMedia(String oidCkmMedia) {
		return withAdditionalCustomValue(VastDfpCustomInputField.VCI, oidCkmMedia);
	}

	public VastDfpUrlBuilder withSourceName(String sourceName) {
		return withAdditionalCustomValue(VastDfpCustomInputField.VCP, normalizeStringWithWhitespaces(sourceName));
	}

	public VastDfpUrlBuilder withRating(String rating) {
		return withAdditionalCustomValue(VastDfpCustomInputField.RAT, rating);
	}

	public VastDfpUrlBuilder withVideoTitle(String videoTitle) {
		return withAdditionalCustomValue(VastDfpCustomInputField.VMOV, normalizeStringWithWhitespaces(videoTitle));
	}

	public VastDfpUrlBuilder withVideoSeriesNumber(String seriesNumber) {
		return withAdditionalCustomValue(VastDfpCustomInputField.VODC, seriesNumber);
	}

	public VastDfpUrlBuilder withVideoSeriesTitle(String seriesTitle) {
		return withAdditionalCustomValue(VastDfpCustomInputField.VSER, normalizeStringWithWhitespaces(seriesTitle));
	}

	public VastDfpUrlBuilder withIsAdult(boolean isAdult) {
		return withAdditionalCustomValue(VastDfpCustomInputField.ADL, getBooleanValue(isAdult));
	}

	public VastDfpUrlBuilder withDescriptionUrl(String descriptionUrl) {
		return withDfpInputField(VastDfpInputField.DESCRIPTION_URL, descriptionUrl);
	}

	public VastDfpUrlBuilder withAppVersion(String appVersion) {
		return withAdditionalCustomValue(VastDfpCustomInputField.APP_VERSION, appVersion);
	}

	public VastDfpUrlBuilder withAdRule(boolean should2StepProcess) {
		return withDfpInputField(VastDfpInputField.AD_RULE, getBooleanValue(should2StepProcess));
	}

	public VastDfpUrlBuilder withNonPersonalizedAds(boolean containsNonPersonalizedAds) {
		return withDfpInputField(VastDfpInputField.NPA, getBooleanValue(containsNonPersonalizedAds));
	}

	private VastDfpUrlBuilder withDfpInputField(final VastInputField vastInputField, final String value) {
		setInputValue(vastInputField, value);
		return this;
	}

	/**
	 * Each non-null value is written as "%26key%3Dvalue", the URL-encoded form of "&key=value", so
	 * the whole set nests inside one query value. replaceFirst then drops the leading "%26",
	 * giving e.g. "k1%3Dv1%26k2%3Dv2".
	 */
	private void addAdditionalCustomFields() {
		final StringBuilder customParamBuilder = new StringBuilder();
		for (VastInputField field : additionalCustomFields) {
			if (field.getValue() != null) {
				customParamBuilder.append("%26");
				customParamBuilder.append(field.getKey());
				customParamBuilder.append("%3D");
				customParamBuilder.append(field.getValue());
			}
		}
		final String customFieldsValue = customParamBuilder.toString();
		withDfpInputField(VastDfpInputField.CUSTOM_PARAMS, customFieldsValue.replaceFirst("%26", ""));
	}

	/**
	 * A null field is ignored. A null value is stored but skipped when the custom parameters are
	 * packed.
	 */
	private VastDfpUrlBuilder withAdditionalCustomValue(final VastInputField vastInputField, final String value) {
		if (vastInputField != null) {
			additionalCustomFields.add(vastInputField.withValue(value));
		}
		return this;
	}


	@Override
	public String build() {
		// Order matters here: IU reads the current area, which withKeys may have changed, and the
		// custom parameters are packed only now, so every value set before this call is included.
		addIuInputField();
		addCmsIdInputField();
		addAdditionalCustomFields();

		return super.build();
	}

	private void addIuInputField() {
		withDfpInputField(VastDfpInputField.IU, createIuParam(dfpId, getSite(), getArea()));
	}

	private void addCmsIdInputField() {
		withDfpInputField(VastDfpInputField.CMSID, cmsId);
	}

	/**
	 * Flags are encoded as "1" or "0".
	 */
	private static String getBooleanValue(boolean value) {
		return value ? "1" : "0";
	}

	@Override
	public String getBaseUrl() {
		// The base ends with "?", and the parent's build writes no separator before the first
		// field, giving "...ads?key=value&...".
		return "http://pubads.g.doubleclick.net/gampad/ads?";
	}

	@Override
	public String getUrlFieldSeparator() {
		return "&";
	}
}

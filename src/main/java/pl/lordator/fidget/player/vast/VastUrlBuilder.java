/*
 * Provides the shared machinery for VAST request URLs, while subclasses supply the base URL, the
 * field separator and the list of input fields. The constructor seeds an insertion-ordered set
 * with those fields, setters store values through setInputValue, and build() writes each field
 * that has a non-null value as key=value. String helpers turn free text into upper-case ASCII
 * tokens with underscores.
 */
package pl.lordator.fidget.player.vast;

import java.text.Normalizer;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import pl.lordator.fidget.player.vast.enums.interfaces.VastInputField;

public abstract class VastUrlBuilder {

	private final String site;
	private String area;

	private Set<VastInputField> fields = new LinkedHashSet<>();

	public VastUrlBuilder(String site, String area) {
		this.site = site;
		this.area = area;
		// getVastInputFields is called from this constructor before any subclass field initializer
		// has run, so implementations must not rely on instance fields.
		initFields();
	}

	private void initFields() {
		for (final VastInputField field : getVastInputFields()) {
			fields.add(field);
		}
	}

	public String getArea() {
		return this.area;
	}

	public String getSite() {
		return this.site;
	}

	/**
	 * Protected method for normalizing tags (we can add some logic to add/change area based on list of tags)
	 * (i.e.: if "dziecko" keyword present we append "_dziecko" to area)
	 */
	protected void checkKidTagPresent(final List<String> tags) {
		// Turns area "a" into "a_dziecko". This is the only place outside the constructor that
		// assigns area, which is why the field is not final.
		if (tags.contains("dziecko")) {
			this.area = this.area + "_dziecko";
		}
	}

	protected void setInputValue(final VastInputField vastInputField, final String value) {
		if (vastInputField != null) {
			fields.add(vastInputField.withValue(value));
		}
	}

	/**
	 * Only the space character is replaced. After normalizeString no other whitespace remains,
	 * because its last filter keeps just letters, digits, spaces and underscores.
	 */
	protected String changeWhitespacesToUnderscores(String string) {
		if (string == null) {
			return null;
		}
		else if (string.contains(" ")) {
			return string.replace(" ", "_");
		}
		return string;
	}

	protected String normalizeString(String string) {
		if (string == null) {
			return null;
		} else {
			// NFD splits accented letters into a base letter plus a combining mark, so the ASCII
			// filter keeps the base, e.g. "Zażółć" becomes "ZAZOLC". Ł and ł do not decompose this
			// way, which is why they are mapped to "L" explicitly, with a run of them collapsing
			// into one "L".
			String normalizedString = Normalizer.normalize(string, Normalizer.Form.NFD);
			normalizedString = normalizedString.replaceAll("[łŁ]+", "L");
			normalizedString = normalizedString.replaceAll("[^\\p{ASCII}]", ""); // replace all non ASCII characters
			normalizedString = normalizedString.replaceAll("[^a-zA-Z 0-9_]+", ""); // remove all characters except alphanumerics, spaces and underscores
			normalizedString = normalizedString.toUpperCase();
			return normalizedString;
		}
	}

	/**
	 * Protected method for normalizing string with whitespaces (we replace whitespaces with underscores)
	 */
	protected String normalizeStringWithWhitespaces(String string) {
		if (string == null) {
			return null;
		} else {
			return changeWhitespacesToUnderscores(normalizeString(string));
		}
	}

	public String build() {
		StringBuilder vastUrl = new StringBuilder();
		vastUrl.append(getBaseUrl());

		final String separator = getUrlFieldSeparator();
		String prefix = "";
		// prefix stays empty until the first field with a value is written, so fields without a
		// value leave no stray separator.
		for (VastInputField field : fields) {
			if (field.getValue() != null) {
				vastUrl.append(prefix);
				vastUrl.append(field.getKey());
				vastUrl.append("=");
				vastUrl.append(field.getValue());
				prefix = separator;
			}
		}
		return vastUrl.toString();
	}

	public abstract String getBaseUrl();

	public abstract String getUrlFieldSeparator();

	protected abstract VastInputField[] getVastInputFields();

	/**
	 * Joins the normalized tags with the given separator, e.g. ["a b", "c"] with "," gives
	 * "A_B,C".
	 */
	protected String tagsJoinedAndUpperCased(final List<String> data, final String separator) {
		String keywords = "";
		String separatorPrefix = "";
		for (String tag : data) {
			keywords += separatorPrefix + normalizeStringWithWhitespaces(tag);
			separatorPrefix = separator;
		}
		return keywords;
	}
}

/*
 * Describes a program passed to newProgram. Player clones it and copies each set field into event
 * parameters.
 */
package com.gemius.sdk.stream;

public class ProgramData extends ContentData {
    private static final long serialVersionUID = 1L;

    /**
     * Sent in lowercase, e.g. VIDEO as "video".
     */
    private ProgramType programType;
    /**
     * Series, typology and both premiere dates are passed through unchanged as strings, each only
     * when not null.
     */
    private String series;
    private String typology;
    private String premiereDate;
    private String externalPremiereDate;

    public static enum ProgramType {
        AUDIO, VIDEO
    }

    /**
     * Overridden here so Player, in the same package, can copy instances; the copying itself is
     * done by the superclass.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getExternalPremiereDate() {
        return externalPremiereDate;
    }

    public String getPremiereDate() {
        return premiereDate;
    }

    public ProgramType getProgramType() {
        return programType;
    }

    public String getSeries() {
        return series;
    }

    public String getTypology() {
        return typology;
    }

    public void setExternalPremiereDate(String externalPremiereDate) {
        this.externalPremiereDate = externalPremiereDate;
    }

    public void setPremiereDate(String premiereDate) {
        this.premiereDate = premiereDate;
    }

    public void setProgramType(ProgramType programType) {
        this.programType = programType;
    }

    public void setSeries(String series) {
        this.series = series;
    }

    public void setTypology(String typology) {
        this.typology = typology;
    }
}

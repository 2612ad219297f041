/*
 * Serializable holder of year, model and engine strings plus a numeric vid, kept in public fields
 * that are set directly or through the four-argument constructor.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class YMEObject implements Serializable {
    static final long serialVersionUID = 4070409649129120458L;

    public String year;
    public String model;
    public String engine;
    public long vid;

    public YMEObject(){}

    public YMEObject(String year, String model, String engine, long vid) {
        this.year = year;
        this.model = model;
        this.engine = engine;
        this.vid = vid;
    }

    /**
     * Only the engine text is shown, so a list displaying these objects shows engines.
     */
    public String toString() {
        return this.engine;
    }

}

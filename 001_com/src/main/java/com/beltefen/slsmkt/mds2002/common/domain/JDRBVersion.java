/*
 * Holds a version number and a version path for each of several components as independent fields,
 * each with a plain getter and setter and no checks, so a value reads back exactly as it was last
 * set. Unset version numbers read as 0.0 and unset paths as null, since no field gets any other
 * default. The fields do not depend on each other, so setters can be called in any order. The
 * class is Serializable, so callers can pass or store an instance as a whole.
 */
package com.beltefen.slsmkt.mds2002.common.domain;

import java.io.Serializable;

public class JDRBVersion implements Serializable {

	/**
	 * Java accepts serialVersionUID with any access modifier; changing this value makes
	 * deserializing previously stored instances fail with an InvalidClassException.
	 */
	static final  long serialVersionUID = 12345678901234567L;
	// Source language
    private String language = "English";
    /**
     * These two getters read drbBromVersion and deBromVersion; their setters are setBROMVersion,
     * declared with the base setters further down, and setDeBROMVersion just below.
     */
    public double getBROMVersion(){ return drbBromVersion; }
    public double getDeBROMVersion(){ return deBromVersion; }
    
    public void setDeBROMVersion(double indrbBromVersion) { deBromVersion = indrbBromVersion; }
    
    public void setDeVersionPath(String indrbVersionpath) { deDrbVersionpath = indrbVersionpath; }
    
    public String getDeVersionPath() { return deDrbVersionpath; }
    
    /**
     * Returns the path stored by setBromVersionPath, which is declared further down with the other
     * base setters.
     */
    public String getBromVersionPath() { return bromVersionpath; }
    
    public double getItDRBVersion() { return itDrbVersion; }
    
    public double getFrDRBVersion() { return (this.frDrbVersion);}

    /**
     * Writes frBromVersion, which getFrBROMVersion reads; the fr DRB version has its own separate
     * pair, setFrDRBVersion and getFrDRBVersion.
     */
    public void setFrBROMVersion(double indrbBromVersion) { this.frBromVersion = indrbBromVersion; }
    
    public void setSpVersionPath(String indrbVersionpath) { spDrbVersionpath = indrbVersionpath; }
    
    public String getSpVersionPath() { return spDrbVersionpath; }
    
    public void setSpBROMVersion(double indrbBromVersion) { spBromVersion = indrbBromVersion; }
        
    public double getSpBROMVersion(){ return spBromVersion; }
    
    public double getFrBROMVersion() { return frBromVersion;}
    
    public double getDeDRBVersion() { return (this.deDrbVersion);}
    
    public double getSpDRBVersion() { return (this.spDrbVersion);}
    
    public void setItDRBVersion(double indrbVersion) { itDrbVersion = indrbVersion; }
    
    public void setItDRBVersionPath(String indrbVersionpath) { itDrbVersionpath = indrbVersionpath; }
    
    public String getItDRBVersionPath() { return itDrbVersionpath; }
    
    /**
     * Reads itBROMVersion, whose capitalization differs from the other prefixed BROM fields;
     * setItBROMVersion below writes the same field.
     */
    public double getItBROMVersion(){ return itBROMVersion; }
    
    public void setItBROMVersion(double indrbBromVersion) { itBROMVersion = indrbBromVersion; }
    
    public void setFrDRBVersionPath(String indrbVersionpath) { frDrbVersionpath = indrbVersionpath; }
    
    public String getFrDRBVersionPath() { return frDrbVersionpath; }
    
    public void setFrDRBVersion(double indrbVersion) { frDrbVersion = indrbVersion;}
    
    public void setDeDRBVersion(double indrbVersion) { deDrbVersion = indrbVersion;}
    
    public void setSpDRBVersion(double indrbVersion) { spDrbVersion = indrbVersion;}

    /**
     * The base group keeps a DRB version and path plus a BROM version and path; of all the path
     * fields, only bromVersionpath is a separate BROM path.
     */
    private double drbVersion;
    private String drbVersionpath;

    private double drbBromVersion;
    private String bromVersionpath;
    
    /**
     * Each prefixed group (fr, it, de, sp) follows one pattern: a DRB version, a BROM version and
     * a single DRB path.
     */
    private double frDrbVersion;
    private String frDrbVersionpath;
    
    private double frBromVersion;
        
    private double itDrbVersion;
    private double itBROMVersion;
    private String itDrbVersionpath;
    
    private double deDrbVersion;
    private double deBromVersion;
    private String deDrbVersionpath;
    
    private double spDrbVersion;
    private double spBromVersion;
    private String spDrbVersionpath;
    
    /**
     * Each remaining component has exactly one version and one path, with getter and setter pairs
     * declared from getCopilotVersion onward.
     */
    private double copilotVersion;
    private String copilotVersionPath; 
    private double mutCardVersion;
    private String mutCardVersionPath;
    private double scrd1Version;
    private String scrd1VersionPath; 
    private double scrd2Version;
    private String scrd2VersionPath; 
    private double sprtVersion;
    private String sprtVersionPath; 
    private double xfirVersion;
    private String xfirVersionPath; 

    public double getDRBVersion() { return drbVersion; }
    public String getDRBVersionPath() { return drbVersionpath; }

    public void setBROMVersion(double indrbBromVersion) { drbBromVersion = indrbBromVersion; }
    public void setBromVersionPath(String indrbVersionpath) { bromVersionpath = indrbVersionpath; }

    /**
     * Setters overwrite without checking, so passing null for a path makes the matching getter
     * return null.
     */
    public void setDRBVersion(double indrbVersion) { drbVersion = indrbVersion; }
    public void setDRBVersionPath(String indrbVersionpath) { drbVersionpath = indrbVersionpath; }
    
    public double getCopilotVersion(){ return copilotVersion; }
    public String getCopilotVersionPath(){ return copilotVersionPath; }
    
    public void setCopilotVersion(double indrbCopilotVersion) { copilotVersion = indrbCopilotVersion; }
    public void setCopilotVersionPath(String indrbVersionpath) { copilotVersionPath = indrbVersionpath; }
    public double getMUTCardVersion(){ return mutCardVersion; }
    public void setMUTCardVersion(double indrbMUTCardVersion) { mutCardVersion=indrbMUTCardVersion; }
    public String getMUTCardVersionPath(){ return mutCardVersionPath; }
    public void setMUTCardVersionPath(String indrbVersionpath) { mutCardVersionPath = indrbVersionpath; }
    
    public double getSCRD1Version(){ return scrd1Version; }
    public void setSCRD1Version(double indrbScrd1Version) { this.scrd1Version=indrbScrd1Version; }
    public String getSCRD1VersionPath(){ return scrd1VersionPath; }
    public void setSCRD1VersionPath(String indrbVersionpath) { this.scrd1VersionPath = indrbVersionpath; }
    
    public double getSCRD2Version(){ return scrd2Version; }
    public void setSCRD2Version(double indrbScrd2Version) { this.scrd2Version=indrbScrd2Version; }
    public String getSCRD2VersionPath(){ return scrd2VersionPath; }
    public void setSCRD2VersionPath(String indrbVersionpath) { this.scrd2VersionPath = indrbVersionpath; }
    
    public double getSPRTVersion(){ return sprtVersion; }
    public void setSPRTVersion(double indrbSprtVersion) { this.sprtVersion=indrbSprtVersion; }
    public String getSPRTVersionPath(){ return sprtVersionPath; }
    public void setSPRTVersionPath(String indrbVersionpath) { this.sprtVersionPath = indrbVersionpath; }
    
    public double getXFIRVersion(){ return xfirVersion; }
    public void setXFIRVersion(double indrbXfirVersion) { this.xfirVersion=indrbXfirVersion; }
    public String getXFIRVersionPath(){ return xfirVersionPath; }
    public void setXFIRVersionPath(String indrbVersionpath) { this.xfirVersionPath = indrbVersionpath; }
	
}

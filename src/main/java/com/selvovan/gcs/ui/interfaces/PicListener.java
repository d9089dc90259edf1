/*
 * Setters for image parameter values, one per parameter; setExp is the only one that takes an int
 * and the rest take strings.
 */
package com.selvovan.gcs.ui.interfaces;

public interface PicListener {
    public void setContraV(String contraV);
    public void setSaturv(String saturv);
    public void setExp(int exp);
    public void setLt(String lt);
    public void setApe(String ape);
    public void setISO(String iso);
    public void setWBV(String wbv);
    public void setACUT(String acut);
    public void setBVN(String bvn);
    public void setWB(String wbv);
}

package com.selvovan.gcs.model;

/**
 * A question and its answer of a technical support category, as the server lists them under
 * "techsurs".
 */
public class TechnicalDetailModel {

    private String problemname;
    private String problemval;

    public String getProblemname() {
        return problemname;
    }

    public void setProblemname(String problemname) {
        this.problemname = problemname;
    }

    public String getProblemval() {
        return problemval;
    }

    public void setProblemval(String problemval) {
        this.problemval = problemval;
    }
}

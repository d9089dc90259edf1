package com.selvovan.gcs.model.ship;

import java.util.List;

/**
 * The boat camera's file list reply, read with Gson: {"parameter": [{"filename", "path",
 * "thmfile", "creattime", "size"}, ...]}.
 */
public class ShipMeidiaFileList {

    private List<ParameterBean> parameter;

    public List<ParameterBean> getParameter() {
        return parameter;
    }

    public static class ParameterBean {

        private String filename;
        private String path;
        private String thmfile;
        private String creattime;
        private String size;

        public String getFilename() {
            return filename;
        }

        public String getPath() {
            return path;
        }

        public String getThmfile() {
            return thmfile;
        }

        public String getCreattime() {
            return creattime;
        }

        public String getSize() {
            return size;
        }
    }
}

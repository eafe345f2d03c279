package com.tellalin.titaniumdioxide.entity.economic;

import java.util.List;

/**
 * A page of economic data rows.
 */
public class EconomicDataBeanList {
    private String code;
    private String message;
    private DataBean data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * One page: the rows and whether it is the last page.
     */
    public static class DataBean {
        private List<EconomicDataBean> content;
        private boolean last;

        public List<EconomicDataBean> getContent() {
            return content;
        }

        public void setContent(List<EconomicDataBean> content) {
            this.content = content;
        }

        public boolean isLast() {
            return last;
        }

        public void setLast(boolean last) {
            this.last = last;
        }
    }
}

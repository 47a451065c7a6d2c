/*
 * Models the server reply to the tips request: the ret and errmsg fields come from TNBaseModel,
 * and the payload sits in a nested DataBean. ResponseResult lets generic loaders use this reply to
 * check for errors, data and further pages.
 */
package com.tencent.news.ui.daren.data;

import com.tencent.news.model.pojo.TNBaseModel;
import com.tencent.news.ui.dataloadinterfaces.ResponseResult;

import java.io.Serializable;

public class DarenDataResponse extends TNBaseModel implements ResponseResult {
    private static final long serialVersionUID = 77423828494137309L;
    private DataBean data;

    public DarenDataResponse() {
    }

    public DataBean getData() {
        return data;
    }

    @Override
    public String getMsg() {
        return errmsg;
    }

    @Override
    public boolean hasData() {
        // True whenever a data object was parsed, even if its fields are empty.
        return data != null;
    }

    @Override
    public boolean isServerError() {
        // Any nonzero ret counts as a server error, whatever errmsg says.
        return ret != 0;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public boolean hasMoreData() {
        // The reply is a single page, so loaders never ask for more.
        return false;
    }

    public static class DataBean implements Serializable {
        private static final long serialVersionUID = -6613768315850255976L;

        private int changeTime;

        /**
         * Holds a JSON string that is parsed again into a DarenInfo.
         */
        public String tipsData;

        public int tipsStatus;

        private int tipsType;

        public DataBean() {
        }

        public int getChangeTime() {
            return changeTime;
        }

    }
}

package com.tencent.news.model;

import java.io.Serializable;

/**
 * Reply of the creation userinfo_check request: a result code and message, and the user's
 * creation state with the action the app should take before publishing.
 */
public class UserInfoModel implements Serializable {
    private static final long serialVersionUID = 1L;

    public int code;
    public String msg;
    public Data data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public Data getData() {
        return data;
    }

    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;

        /** 1 when the user may mark articles as original. */
        public int originalStatus;
        /** The user's video creation state, stored per suid by CreationUserStorage. */
        public int videoOriginalStatus;
        public ActionInfo actionInfo;

        public int getOriginalStatus() {
            return originalStatus;
        }

        public int getVideoOriginalStatus() {
            return videoOriginalStatus;
        }

        public ActionInfo getActionInfo() {
            return actionInfo;
        }

        /**
         * What to do before publishing: register, publish, toast, double_toast or hide, with the
         * texts and target of the dialog shown for it.
         */
        public static class ActionInfo implements Serializable {
            private static final long serialVersionUID = 1L;

            public String action;
            public String title;
            public String content;
            public String buttonText;
            public String refuseButtonText;
            public String url;
            /** One of OmStateDialogStyle's styles. */
            public int style;
            /** The second dialog of a double_toast action. */
            public ActionInfo double_toast_info;

            public String getAction() {
                return action;
            }

            public String getTitle() {
                return title;
            }

            public String getContent() {
                return content;
            }

            public String getButtonText() {
                return buttonText;
            }

            public String getRefuseButtonText() {
                return refuseButtonText;
            }

            public String getUrl() {
                return url;
            }

            public int getStyle() {
                return style;
            }

            public ActionInfo getDouble_toast_info() {
                return double_toast_info;
            }
        }
    }
}

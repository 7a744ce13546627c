/*
 * Plain holder of a boolean flag and an int type flag with accessors; unlike the news beans, it
 * has no BaseBean parent and is not Serializable.
 */
package com.dranenix.sdkdao.bean;

public class NewsPlateInfo {
        private boolean isFlag;
        private int typeFlag;
        /**
         * The getter is isFlag and the setter is setFlag, so JavaBeans tools see a boolean
         * property named flag.
         */
        public boolean isFlag() {
                return isFlag;
        }
        public void setFlag(boolean flag) {
                isFlag = flag;
        }
        public int getTypeFlag() {
                return typeFlag;
        }
        public void setTypeFlag(int typeFlag) {
                this.typeFlag = typeFlag;
        }

}

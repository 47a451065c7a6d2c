/*
 * Extends FileBinaryResource with a temp file and a config file, passing null as the main file.
 * Only tempSize is overridden; it reports the temp file's current length.
 */
package com.tencent.fresco.binaryresource;

import java.io.File;

/**
 * 带有临时文件和配置文件的文件资源
 */
public class XFileBinaryResource extends FileBinaryResource {

    private File mTemp;

    private File mConf;


    public XFileBinaryResource(File tmp,File conf){
        // With no main file, getFile returns null and the inherited methods that use mFile throw.
        super(null);
        mTemp = tmp;
        mConf = conf;
    }

    public static XFileBinaryResource createOrNull(File tmp,File conf) {
        // Unlike the constructor, which accepts nulls, this returns null unless both files are
        // given.
        return (tmp != null && conf != null) ? new XFileBinaryResource(tmp,conf) : null;
    }

    public File getmTemp() {
        return mTemp;
    }

    public void setmTemp(File mTemp) {
        this.mTemp = mTemp;
    }

    public File getmConf() {
        return mConf;
    }

    public void setmConf(File mConf) {
        this.mConf = mConf;
    }

    @Override
    public long tempSize(){
        // Checked on every call, so the value follows the file on disk and any file set through
        // setmTemp; a missing or null file gives 0.
        if(mTemp != null && mTemp.exists()){
            return mTemp.length();
        }else{
            return 0;
        }
    }
}

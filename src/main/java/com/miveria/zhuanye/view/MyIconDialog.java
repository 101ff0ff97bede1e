package com.miveria.zhuanye.view;

import java.io.File;

/**
 * 头像选择: holds the files an avatar pick writes, fileimage for a camera shot (request code 0)
 * and file1 for any other source.
 */
public class MyIconDialog {
    public File fileimage;
    public File file1;
}

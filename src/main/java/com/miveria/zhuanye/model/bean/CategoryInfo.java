/*
 * A course library category: a name plus its subcategories as ChildInfo items.
 */
package com.miveria.zhuanye.model.bean;

import java.util.List;

/**
 * 课程库分类
 */
public class CategoryInfo {
    private String className;
    private List<ChildInfo> child;

    public String getClassName() {
        return className;
    }

    public List<ChildInfo> getChild() {
        return child;
    }
}

package com.miveria.zhuanye.ui.guide;

/**
 * 新手引导. Only the type of the (never assigned) guide fields of HomeActivity and HomeFragment;
 * no screen shows a guide.
 */
public class Guide {
}

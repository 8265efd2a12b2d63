package com.solvefen.serviceinfo.error2019;

import d.b.k.l;

/**
 * Empty shared base; HowtoFix, SettingMore and ViewDetail screens extend it.
 */
public class BaseActivity extends l {
}

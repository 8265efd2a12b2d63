/*
 * Shared base for activities; it adds no members to AppCompatActivity.
 */
package com.solvefen.serviceinfo.error2019;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}

package com.melmemex.player.ad;

import androidx.appcompat.app.AppCompatActivity;

import p1.a_2;

/**
 * Gives subclasses an adManager field, which is not assigned here. NONE is 0.
 */
public class BaseAdActivity extends AppCompatActivity {
    public a_2 adManager;

    public final static int NONE = 0;

}

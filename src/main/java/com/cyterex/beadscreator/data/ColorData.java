/*
 * Holds one ARGB color as four public int channels, with helpers to set, clear, compare and pack
 * it into one Android color int.
 */
package com.cyterex.beadscreator.data;

import android.graphics.Color;

/**
 * 色管理
 */
public class ColorData {
    public int A;
    public int R;
    public int G;
    public int B;
    public ColorData() {
        clear();
    }
    public ColorData(int a, int r, int g, int b) {
        this.setColor(a, r, g, b);
    }
    /**
     * The three-channel forms make the color fully opaque with alpha 255.
     */
    public ColorData(int r, int g, int b) {
        this.setColor(255, r, g, b);
    }
    public void clear() {
        this.A = 0;
        this.R = 0;
        this.G = 0;
        this.B = 0;
    }
    public void setColor(int r, int g, int b) {
        this.setColor(255, r, g, b);
    }
    public void setColor(int a, int r, int g, int b)
    {
        this.A = a;
        this.R = r;
        this.G = g;
        this.B = b;
    }
    /**
     * True only when all four channels are 0, the state clear leaves, so a cleared color counts as
     * empty.
     */
    public boolean isEmpty()
    {
        if(this.A != 0) return false;
        if(this.R != 0) return false;
        if(this.G != 0) return false;
        return this.B == 0;
    }
    public boolean isEqual(ColorData value)
    {
        if(this.A != value.A) return false;
        if(this.R != value.R) return false;
        if(this.G != value.G) return false;
        return this.B == value.B;
    }
    /**
     * Color.argb packs alpha, red, green and blue from the high byte to the low; the channels go
     * in as stored, with no range check here.
     */
    public int getColor()
    {
        return Color.argb(this.A, this.R, this.G, this.B);
    }
}

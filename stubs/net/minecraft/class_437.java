/*
 * Unlike the game's screen, a click sets no focused element and only Escape (256) is handled, with
 * no Tab or arrow navigation; widgets draw and take clicks in adding order.
 */
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game's screen: it draws its widgets, hands a click to them until one takes it,
 * and closes on Escape.
 */
public abstract class class_437 {
    protected final class_2561 title;
    public int field_22789;
    public int field_22790;
    protected class_327 field_22793;
    private final List<class_339> widgets = new ArrayList<>();

    protected class_437(class_2561 title) {
        this.title = title;
    }

    void init(class_310 client, int width, int height) {
        field_22789 = width;
        field_22790 = height;
        field_22793 = client.field_1772;
        method_37067();
        method_25426();
    }

    protected void method_25426() {
    }

    public boolean shouldPause() {
        return true;
    }

    protected void method_37067() {
        widgets.clear();
    }

    protected <T extends class_339> T method_37063(T widget) {
        widgets.add(widget);
        return widget;
    }

    public List<? extends class_364> method_25396() {
        return widgets;
    }

    /** Darkens the world behind the screen. */
    public void method_52752(class_332 context) {
        context.method_25294(0, 0, field_22789, field_22790, 0x90101010);
    }

    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        for (class_339 widget : widgets) widget.method_25394(context, mouseX, mouseY, delta);
    }

    public boolean method_25402(class_11909 click, boolean doubled) {
        for (class_339 widget : widgets) {
            if (widget.method_25402(click, doubled)) return true;
        }
        return false;
    }

    public boolean method_25404(class_11908 key) {
        if (key.comp_4795() != 256) return false;
        class_310.method_1551().method_1507(null);
        return true;
    }
}

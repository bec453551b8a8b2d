package net.minecraft;

/** Stand-in for the game's container screen type (the inventory's too): a titled backdrop that does not pause the game. */
public class class_465 extends class_437 {
    public class_465() {
        this(class_2561.method_43470("Inventory"));
    }

    public class_465(class_2561 title) {
        super(title);
    }

    @Override
    public boolean shouldPause() {
        return false;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Skips drawing its widgets, unlike the game's container screens.
        method_52752(context);
        context.method_51433(field_22793, title.string(), 8, 8, 0xFFFFFFFF, true);
    }
}

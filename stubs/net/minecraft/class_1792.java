package net.minecraft;

/** Stand-in for the game's item type: an id and how many fit in one stack. */
public record class_1792(String id, int maxCount) {
    @Override
    public String toString() {
        return id;
    }
}

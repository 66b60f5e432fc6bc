// Stand-in for Minecraft's registry wrapper (the mod passes the lookup on and never reads it).
package net.minecraft;

public interface class_7225 {
    interface class_7874 {
    }
}

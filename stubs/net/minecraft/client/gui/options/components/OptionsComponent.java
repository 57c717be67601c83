// Game stand-in.
package net.minecraft.client.gui.options.components;

public interface OptionsComponent {}

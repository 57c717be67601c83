// Game stand-in.
package net.minecraft.client.render.camera;

public interface ICamera {}

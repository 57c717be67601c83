// Game stand-in: runs a tick a line of standard input (the form is in README) and prints what
// the player would see.
package net.minecraft.client;

import java.util.HashSet;
import java.util.Locale;
import java.util.Scanner;
import java.util.Set;

import net.fabricmc.loader.Loader;
import net.minecraft.client.entity.player.PlayerLocal;
import net.minecraft.client.gui.Screen;
import net.minecraft.client.gui.ScreenPhotoMode;
import net.minecraft.client.gui.hud.component.HudComponents;
import net.minecraft.client.gui.options.data.OptionsPages;
import net.minecraft.client.input.InputDevice;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.WorldRenderer;
import net.minecraft.client.render.camera.EntityCamera;
import net.minecraft.client.render.camera.ICamera;
import net.minecraft.client.render.renderer.GLRenderer;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;

import org.joml.Matrix4f;
import org.joml.Vector3f;
import org.joml.Vector4f;
import org.lwjgl.input.Keyboard;

public class Minecraft {
  private static Minecraft instance;
  public final PlayerLocal thePlayer = new PlayerLocal(new World());
  public ICamera activeCamera = new EntityCamera(thePlayer);
  public Screen currentScreen;
  public Set<Integer> heldKeys = Set.of();
  public int pressedKey = -1;
  private final WorldRenderer worldRenderer = new WorldRenderer(this);
  private boolean toggleFlyPressed;
  private long flyPressedTime = -400;
  private boolean jumpHeld;
  private int ticks;
  private int wheel;

  static {
    Loader.initClient();
    OptionsPages.init();
  }

  public Minecraft() {
    instance = this;
  }

  public static Minecraft getMinecraft() {
    return instance;
  }

  public static void main(String[] args) {
    Minecraft mc = new Minecraft();
    Scanner in = new Scanner(System.in);
    while (in.hasNextLine()) System.out.println(mc.tick(in.nextLine()));
  }

  /** Runs one tick on a line of input and renders a frame; returns what the player sees. */
  public String tick(String line) {
    Set<Integer> before = heldKeys;
    heldKeys = new HashSet<>();
    float mouseX = 0;
    float mouseY = 0;
    String shown = "";
    wheel = 0;
    // Keys and mouse come from the words of a text line here, where the game polls LWJGL's
    // keyboard and mouse.
    for (String word : line.trim().split("\\s+")) {
      String[] parts = word.split("[=,]");
      switch (parts[0]) {
        case "" -> { }
        case "mouse" -> {
          mouseX = Float.parseFloat(parts[1]);
          mouseY = Float.parseFloat(parts[2]);
        }
        case "wheel" -> wheel = Integer.parseInt(parts[1]);
        case "photo" -> currentScreen = new ScreenPhotoMode();
        case "close" -> currentScreen = null;
        case "controls" -> shown = " controls: " + OptionsPages.CONTROLS.getComponents();
        default -> heldKeys.add(Keyboard.getKeyIndex(word));
      }
    }
    for (int key : heldKeys) {
      if (before.contains(key)) continue;
      pressedKey = key;
      checkBoundInputs(InputDevice.keyboard);
    }
    pressedKey = -1;
    toggleFlyPressed = GameSettings.KEY_FLY.isPressed();
    runTick();
    thePlayer.interpolateTurn(mouseX, mouseY);
    // The partial tick is fixed at 0.5; the game passes the timer's fraction of a tick.
    worldRenderer.renderWorld(0.5F, 0);
    return status() + shown;
  }

  /** Handles the key press being dispatched; true when a binding took it. */
  public boolean checkBoundInputs(InputDevice currentInputDevice) {
    // Only the perspective key is handled; the game dispatches every binding it owns.
    if (GameSettings.KEY_PERSPECTIVE.isPressEvent()) {
      GameSettings.THIRD_PERSON_VIEW.value = (GameSettings.THIRD_PERSON_VIEW.value + 1) % 3;
      return true;
    }
    return false;
  }

  public void runTick() {
    // While flying without physics, the wheel with the fly key held changes the fly speed.
    if (thePlayer.hasNoPhysics() && toggleFlyPressed) {
      thePlayer.noclipSpeed = MathHelper.clamp(thePlayer.noclipSpeed + wheel * 0.25F, 0.25F, 4);
    }
    // Tapping jump twice within 400 ms toggles flight.
    long now = ++ticks * 50L;
    boolean jump = GameSettings.KEY_JUMP.isPressed();
    if (jump && !jumpHeld) {
      if (this.flyPressedTime + 400 > now) thePlayer.noPhysics = !thePlayer.noPhysics;
      flyPressedTime = now;
    }
    jumpHeld = jump;
    thePlayer.tick();
  }

  /** The toast, then where the frame's matrices put the view: the camera entity's eye moved by them. */
  private String status() {
    String toast = HudComponents.DYNAMIC_TOOLTIP.text;
    HudComponents.DYNAMIC_TOOLTIP.text = null;
    Matrix4f view = GLRenderer.viewM4f();
    // The eye is the point that projection times view sends to w = 0 on the view axis.
    Vector4f eye = new Matrix4f(GLRenderer.projectionM4f()).mul(view).invert().transform(new Vector4f(0, 0, 1, 0));
    Vector3f at = new Vector3f(eye.x, eye.y, eye.z).div(eye.w)
      .add((float) thePlayer.x, (float) thePlayer.y + 1.62F, (float) thePlayer.z);
    Vector3f look = view.positiveZ(new Vector3f()).negate();
    return String.format(Locale.ROOT,
      "%sperspective=%d player=(%.2f %.2f %.2f) rot=(%.1f %.1f) sneaking=%b speed=%.2f view=(%.2f %.2f %.2f) look=(%.2f %.2f %.2f)",
      toast == null ? "" : "[" + toast.replaceAll("\u00a7.", "") + "] ", GameSettings.THIRD_PERSON_VIEW.value,
      thePlayer.x, thePlayer.y, thePlayer.z, thePlayer.yRot, thePlayer.xRot, thePlayer.isSneaking(),
      thePlayer.noclipSpeed, at.x, at.y, at.z, look.x, look.y, look.z);
  }
}

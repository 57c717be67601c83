/*
 * Each test steps a new Minecraft with run(), one input line per tick, and checks the last tick's
 * status text and the fields of the shared Mod.freecam. Since cam and the settings are static,
 * start() turns the camera off and resets the perspective first.
 */
package mivavan.freecam;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.client.Minecraft;
import net.minecraft.client.option.GameSettings;
import net.minecraft.core.data.registry.Registries;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;

/** Drives the game stand-in, with the mixins applied by the loader stand-in's agent. */
class FreecamTest {
  Minecraft mc;
  Freecam cam = Mod.freecam;

  @BeforeEach
  void start() {
    mc = new Minecraft();
    cam.enabled = false;
    GameSettings.THIRD_PERSON_VIEW.value = 0;
  }

  /**
   * Only the last status is returned. A key on two lines in a row stays held rather than being
   * pressed again, so "LSHIFT", "LSHIFT F6" sneaks before F6 is pressed.
   */
  String run(String... lines) {
    String out = "";
    for (String line : lines) out = mc.tick(line);
    return out;
  }

  @Test
  void load() {
    assertTrue(Registries.NAMESPACES.entries.containsKey("freecam"));
    // GameSettings registers eight bindings first, so skip(8) leaves the mod's own, in order.
    assertEquals("[key.freecam F6, key.freecam_noreset F7, key.freecam_ctrl F7]",
      GameSettings.keyBindings.stream().skip(8).map(k -> k.id + " " + Keyboard.getKeyName(k.key)).toList().toString());
  }

  @Test
  void toggleWithReset() {
    GameSettings.THIRD_PERSON_VIEW.value = 2;
    mc.thePlayer.yRot = 30;
    cam.dx = cam.vx = 5;
    assertTrue(run("LSHIFT", "LSHIFT F6").startsWith("[Freecam: On] perspective=0"));
    assertTrue(cam.controlEnabled() && cam.prevSneaking);
    assertEquals(0, cam.dx + cam.vx);
    assertEquals(30, cam.ry);
    assertTrue(run("", "F6").startsWith("[Freecam: Off] perspective=2"));
    cam.set(false, true); // unchanged: no toast
    assertTrue(run("").startsWith("perspective=2"));
  }

  @Test
  void turnOnWithoutReset() {
    run("F6", "mouse=600,0", "W", "F6");
    // Back on without reset, the view sits 1 block toward -x and faces -x (yaw 600 × 0.15 = 90),
    // while the player has not moved or turned.
    assertTrue(run("F7").endsWith("[Freecam: On] perspective=0 player=(0.00 0.00 0.00) rot=(0.0 0.0) sneaking=false speed=1.00 view=(-1.00 1.62 -0.00) look=(-1.00 -0.00 -0.00)"));
  }

  @Test
  void cameraControl() {
    assertTrue(run("F6", "W", "F7").startsWith("[Freecam control: Off]"));
    float dz = cam.dz;
    // With control off, W and the mouse move the body: 0.2 along +z, and a yaw of 100 × 0.15 = 15.
    assertTrue(run("W mouse=100,0").contains("player=(0.00 0.00 0.20) rot=(15.0 0.0)"));
    assertEquals(dz, cam.dz);
    assertTrue(run("F7").startsWith("[Freecam control: On]"));
    cam.enabled = false;
    cam.setCtrl(false); // ignored while off
    assertTrue(cam.ctrlEnabled);
  }

  @Test
  void flyTheCamera() {
    assertTrue(run("F6", "W", "W").contains("player=(0.00 0.00 0.00) rot=(0.0 0.0) sneaking=false speed=1.00 view=(0.00 1.62 1.75)"));
    assertEquals(0.75F, cam.vz);
    run("SPACE");
    assertEquals(0.75F, cam.dy);
    // A sneaking body scales the input down; the camera scales it back up.
    run("F6", "LSHIFT", "LSHIFT F6", "W");
    assertEquals(1, cam.dz);
  }

  @Test
  void frozenStance() {
    assertTrue(run("F6", "LSHIFT").contains("sneaking=false"));
    assertTrue(cam.dy < 0);
    // Shift is held before F6, so the body is sneaking when the camera turns on and keeps that
    // stance; sleeping clears it.
    run("F6", "LSHIFT", "LSHIFT F6");
    assertTrue(run("").contains("sneaking=true"));
    mc.thePlayer.sleeping = true;
    assertTrue(run("").contains("sneaking=false"));
  }

  @Test
  void mouseLook() {
    // Only the camera turns: 100 × 0.15 = 15 of yaw, and the pitch stops at 90.
    assertTrue(run("F6", "mouse=100,-1000").contains("rot=(0.0 0.0)"));
    assertEquals(15, cam.ry);
    assertEquals(90, cam.rx);
  }

  @Test
  void renderFromCamera() {
    assertTrue(run("F6", "mouse=600,0", "W").endsWith("view=(-0.50 1.62 -0.00) look=(-1.00 -0.00 -0.00)"));
    // The photo-mode screen makes the frame look along the player's own heading, +z.
    assertTrue(run("photo").endsWith("view=(-1.25 1.62 -0.00) look=(-0.00 -0.00 1.00)"));
    mc.thePlayer.removed = true;
    assertTrue(run("close").endsWith("view=(-1.75 1.62 -0.00) look=(-1.00 -0.00 -0.00)")); // partial tick 1
    assertTrue(run("F6").endsWith("view=(0.00 1.62 0.00) look=(-0.00 -0.00 1.00)"));
  }

  @Test
  void flyKey() {
    // Speed changes only with the camera on: 1 + 2 × 0.25 = 1.50 through runTick's clamp.
    assertTrue(run("F wheel=2").contains("speed=1.00"));
    assertTrue(run("F6", "F wheel=2").contains("speed=1.50"));
    // Two jumps 100 ms apart fall inside the 400 ms window, yet flight stays off.
    run("SPACE", "", "SPACE");
    assertFalse(mc.thePlayer.noPhysics);
  }

  @Test
  void perspectiveKey() {
    assertTrue(run("F6", "F5").contains("perspective=0"));
    assertTrue(run("F6", "F5").contains("perspective=1"));
  }

  @Test
  void controlsPage() {
    assertTrue(run("controls").endsWith("controls: [Movement: [Fly = F], View: [Toggle Perspective = F5, Toggle Freecam = F6, Toggle Freecam Without Reset = F7, Toggle Freecam Control = F7]]"));
  }

  @Test
  void closeToHead() {
    cam.dx = 0.5F;
    cam.dy = cam.dz = 0;
    assertTrue(cam.isCloseToHead());
    cam.dz = -0.6F;
    assertFalse(cam.isCloseToHead());
  }
}

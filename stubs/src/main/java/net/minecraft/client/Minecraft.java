// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleEngine;
import net.minecraft.client.resources.MobEffectTextureManager;
import net.minecraft.client.player.Input;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.culling.Frustum;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

import standin.Network;

/**
 * The client: level and player (mirrors of the server's), screen, options, input, camera, sounds,
 * particles and the HUD layers. There is no window: input comes from keyPress / keyRelease / click /
 * typeChar / scroll, and each renderFrame records what it drew into a Frame (see lastFrame()).
 */
public class Minecraft {
    /** One drawn frame: the GUI calls, the buffer draws, the HUD layers drawn, the entities and particles drawn. */
    public record Frame(GuiGraphics graphics, List<BufferUploader.Draw> draws, List<ResourceLocation> overlays,
            List<Entity> entities, List<String> particles) {
    }

    private static Minecraft instance;
    public final ParticleEngine f_91061_ = new ParticleEngine();
    public final Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    public final Gui gui = new Gui(this);
    private final MobEffectTextureManager mobEffectTextures = new MobEffectTextureManager();
    public final Camera camera = new Camera();
    public final Input input = new Input();
    public final List<NamedGuiOverlay> overlays = new ArrayList<>(Arrays.stream(VanillaGuiOverlay.values()).map(VanillaGuiOverlay::type).toList());
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();
    private final SoundManager soundManager = new SoundManager();
    private final Set<Integer> heldKeys = new HashSet<>();
    private final MultiBufferSource bufferSource = new MultiBufferSource() {
    };
    public int guiWidth = 427;
    public int guiHeight = 240;
    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    public HitResult f_91077_;
    private Entity cameraEntity;
    private double mouseX;
    private double mouseY;
    private Frame lastFrame;

    public static Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    public MobEffectTextureManager m_91306_() {
        return mobEffectTextures;
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public Entity m_91288_() {
        return cameraEntity;
    }

    public void m_91118_(Entity entity) {
        cameraEntity = entity;
    }

    /** Opens the screen (set up for the GUI size; held keys are let go) or, with null, closes the current one. */
    public void m_91152_(Screen screen) {
        f_91080_ = screen;
        if (screen != null) {
            KeyMapping.m_90829_();
            screen.init(this, guiWidth, guiHeight);
        }
    }

    public void joinWorld(ClientLevel level, LocalPlayer player) {
        f_91073_ = level;
        f_91074_ = player;
        cameraEntity = player;
    }

    public void leaveWorld() {
        MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        f_91073_ = null;
        f_91074_ = null;
        f_91080_ = null;
        f_91077_ = null;
        cameraEntity = null;
        soundManager.stopAll();
        f_91061_.clear();
    }

    public Frame lastFrame() {
        return lastFrame;
    }

    public boolean isKeyDown(int key) {
        return heldKeys.contains(key);
    }

    /** A key goes down: an open screen takes it, otherwise the mappings on that key are pressed. */
    public void keyPress(int key) {
        heldKeys.add(key);
        if (f_91080_ != null) {
            f_91080_.m_7933_(key, 0, 0);
            return;
        }
        for (KeyMapping mapping : f_91066_.keyMappings) {
            if (mapping.matches(InputConstants.Type.KEYSYM, key)) {
                mapping.click();
                mapping.m_7249_(true);
            }
        }
    }

    public void keyRelease(int key) {
        heldKeys.remove(key);
        for (KeyMapping mapping : f_91066_.keyMappings) {
            if (mapping.matches(InputConstants.Type.KEYSYM, key)) {
                mapping.m_7249_(false);
            }
        }
    }

    /** A left click (press and release) at GUI coordinates on the open screen; returns whether it took the click. */
    public boolean click(double x, double y) {
        mouseX = x;
        mouseY = y;
        if (f_91080_ == null) {
            return false;
        }
        Screen screen = f_91080_;
        boolean taken = screen.m_6375_(x, y, 0);
        screen.m_6348_(x, y, 0);
        return taken;
    }

    public boolean scroll(double x, double y, double amount) {
        return f_91080_ != null && f_91080_.m_6050_(x, y, amount);
    }

    public boolean typeChar(char character) {
        return f_91080_ != null && f_91080_.m_5534_(character, 0);
    }

    /** One client tick. */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null && f_91074_ != null) {
            Entity viewer = cameraEntity != null ? cameraEntity : f_91074_;
            f_91077_ = viewer.m_19907_(f_91074_.m_7500_() ? 5.0D : 4.5D, 1.0F, false);
            updateInput();
            f_91073_.tickEntities();
        }
        f_91061_.tick();
        soundManager.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * The movement input from the held movement keys; listeners may change it; the sneak key then
     * sets sneaking, the sprint key starts a sprint forward that ends when the player stops moving
     * forward, and the server is told the player's sneak and sprint.
     */
    private void updateInput() {
        Options options = f_91066_;
        input.f_108568_ = options.keyUp.m_90857_();
        input.f_108569_ = options.keyDown.m_90857_();
        input.f_108570_ = options.keyLeft.m_90857_();
        input.f_108571_ = options.keyRight.m_90857_();
        input.f_108567_ = (input.f_108568_ ? 1.0F : 0.0F) - (input.f_108569_ ? 1.0F : 0.0F);
        input.f_108566_ = (input.f_108570_ ? 1.0F : 0.0F) - (input.f_108571_ ? 1.0F : 0.0F);
        input.f_108572_ = options.keyJump.m_90857_();
        input.f_108573_ = options.keyShift.m_90857_();
        MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(f_91074_, input));
        f_91074_.m_20260_(input.f_108573_);
        if (options.f_92091_.m_90857_() && input.f_108567_ > 0.0F && !f_91074_.m_20142_()) {
            f_91074_.m_6858_(true);
        } else if (input.f_108567_ <= 0.0F) {
            f_91074_.m_6858_(false);
        }
        Network.playerCommand(f_91074_.m_6144_(), f_91074_.m_20142_());
    }

    /** One frame: camera, the entities their renderers want drawn, the HUD layers (unless hidden), the screen. */
    @SuppressWarnings("unchecked")
    public void renderFrame(float partialTick) {
        BufferUploader.DRAWS.clear();
        GuiGraphics graphics = new GuiGraphics(guiWidth, guiHeight);
        List<ResourceLocation> drawnOverlays = new ArrayList<>();
        List<Entity> drawnEntities = new ArrayList<>();
        List<String> drawnParticles = List.of();
        if (f_91073_ != null && f_91074_ != null) {
            Entity viewer = cameraEntity != null ? cameraEntity : f_91074_;
            camera.setup(viewer, f_91066_.m_92176_(), partialTick);
            ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(camera, partialTick, camera.yRot(), camera.xRot());
            MinecraftForge.EVENT_BUS.post(angles);
            camera.setRotation(angles.getYaw(), angles.getPitch());
            Vec3 eye = camera.position();
            Frustum frustum = new Frustum();
            for (Entity entity : f_91073_.entities()) {
                EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(entity.m_6095_());
                if (renderer != null && renderer.m_5523_(entity, frustum, eye.f_82479_, eye.f_82480_, eye.f_82481_)) {
                    PoseStack pose = new PoseStack();
                    pose.m_252880_((float) (entity.m_20185_() - eye.f_82479_), (float) (entity.m_20186_() - eye.f_82480_), (float) (entity.m_20189_() - eye.f_82481_));
                    renderer.m_7392_(entity, entity.m_146908_(), partialTick, pose, bufferSource, 0xF000F0);
                    drawnEntities.add(entity);
                }
            }
            drawnParticles = f_91061_.render(partialTick);
            if (!f_91066_.f_92062_) {
                for (NamedGuiOverlay overlay : List.copyOf(overlays)) {
                    if (!MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(overlay))) {
                        overlay.overlay().render(gui, graphics, partialTick, guiWidth, guiHeight);
                        drawnOverlays.add(overlay.id());
                    }
                }
            }
        }
        if (f_91080_ != null) {
            f_91080_.m_88315_(graphics, (int) mouseX, (int) mouseY, partialTick);
        }
        lastFrame = new Frame(graphics, List.copyOf(BufferUploader.DRAWS), drawnOverlays, drawnEntities, drawnParticles);
    }
}

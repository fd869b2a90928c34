// Stand-in for the host (Minecraft / Forge): a plain working replacement shaped to the mod's calls, not the real code.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterGuiOverlaysEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;

/** Fires the client registration events on the mod bus and puts what they registered where the client uses it. */
public final class ClientBootstrap {
    private ClientBootstrap() {
    }

    public static void register(IEventBus modBus) {
        Minecraft minecraft = Minecraft.m_91087_();
        modBus.post(new RegisterKeyMappingsEvent(minecraft.f_91066_));
        Map<EntityType<?>, EntityRendererProvider<?>> providers = new LinkedHashMap<>();
        modBus.post(new EntityRenderersEvent.RegisterRenderers(providers));
        EntityRendererProvider.Context context = new EntityRendererProvider.Context();
        providers.forEach((type, provider) -> minecraft.renderers.put(type, provider.m_174009_(context)));
        modBus.post(new RegisterParticleProvidersEvent(minecraft.f_91061_));
        modBus.post(new RegisterGuiOverlaysEvent(minecraft.overlays));
    }

    /**
     * What the mod list's "Config" button does: builds the mod's config screen with the current
     * screen as its parent and opens it. Returns the screen, or null when the mod has none.
     */
    public static Screen openConfigScreen() {
        Minecraft minecraft = Minecraft.m_91087_();
        Screen screen = ModLoadingContext.get().getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class)
                .map(factory -> factory.screenFunction().apply(minecraft, minecraft.f_91080_)).orElse(null);
        if (screen != null) {
            minecraft.m_91152_(screen);
        }
        return screen;
    }
}

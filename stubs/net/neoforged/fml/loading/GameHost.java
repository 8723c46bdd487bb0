// Stand-in for the NeoForge loader and the game's launcher (host): loads the mod as NeoForge does at game start, runs the integrated server with one world and the client, and prints what the mod registered.
package net.neoforged.fml.loading;

import com.pixelmonmod.pixelmon.init.registry.PixelmonRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.locale.Language;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppedEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.RegisterEvent;

import org.objectweb.asm.AnnotationVisitor;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.Opcodes;

public final class GameHost {
    private static final Pattern MOD_ID = Pattern.compile("^\\s*modId\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    private static final Pattern MIXIN_CONFIG = Pattern.compile("^\\s*config\\s*=\\s*\"([^\"]+)\"", Pattern.MULTILINE);
    private static final List<Registry<?>> REGISTRATION_ORDER = List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM,
            BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU, BuiltInRegistries.CREATIVE_MODE_TAB);
    private static GameHost instance;
    private static Path gameDir;

    public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public final List<String> modIds = new ArrayList<>();
    public final List<String> mixinConfigs = new ArrayList<>();
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;
    public final Minecraft client;

    public static Path gameDir() {
        return gameDir;
    }

    /** The game of this run, started in a fresh game directory on first use. */
    public static synchronized GameHost boot() {
        try {
            return instance != null ? instance : boot(Files.createTempDirectory("game"));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The game of this run, started in the given game directory on first use. */
    public static synchronized GameHost boot(Path directory) {
        if (instance == null) {
            gameDir = directory;
            try {
                instance = new GameHost();
            } catch (Exception e) {
                throw new IllegalStateException("The game failed to start", e);
            }
        }
        return instance;
    }

    private GameHost() throws Exception {
        List<Path> modRoots = new ArrayList<>();
        for (URL url : Collections.list(GameHost.class.getClassLoader().getResources("META-INF/neoforge.mods.toml"))) {
            String toml;
            try (InputStream in = url.openStream()) {
                toml = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            for (Matcher m = MOD_ID.matcher(toml); m.find(); ) modIds.add(m.group(1));
            for (Matcher m = MIXIN_CONFIG.matcher(toml); m.find(); ) mixinConfigs.add(m.group(1));
            modRoots.add(root(url));
        }
        StandInMixinService.apply(mixinConfigs);

        Items.AIR.asItem();
        List<String> namespaces = new ArrayList<>(modIds);
        namespaces.add(0, "minecraft");
        Language.load(namespaces);

        List<Class<?>> modClasses = new ArrayList<>();
        for (Path root : modRoots) {
            for (String name : annotatedClasses(root)) {
                Class<?> type = Class.forName(name, false, GameHost.class.getClassLoader());
                EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
                if (subscriber != null && Arrays.asList(subscriber.value()).contains(Dist.CLIENT)) subscribe(type);
                if (type.isAnnotationPresent(Mod.class)) modClasses.add(type);
            }
        }
        // Needs a public constructor that takes only the mod bus, where the loader also accepts
        // constructors that take the mod container or the physical side.
        for (Class<?> modClass : modClasses) modClass.getConstructor(IEventBus.class).newInstance(modBus);

        // Posts RegisterEvent only for these five registries, in this order, where the loader
        // posts it for every registry.
        for (Registry<?> registry : REGISTRATION_ORDER) modBus.post(new RegisterEvent(registry));
        modBus.post(new RegisterCapabilitiesEvent());
        modBus.post(new RegisterPayloadHandlersEvent());
        modBus.post(new FMLCommonSetupEvent());
        modBus.post(new RegisterMenuScreensEvent());

        List<Registry<?>> registries = new ArrayList<>(REGISTRATION_ORDER);
        registries.add(PixelmonRegistry.createTypes());
        server = new MinecraftServer(new RegistryAccess(registries), 20_24L);
        level = server.overworld();
        player = new ServerPlayer(level, UUID.nameUUIDFromBytes("Player".getBytes(StandardCharsets.UTF_8)));
        player.setPos(0.5, 64, 0.5);
        server.addPlayer(player);
        ClientLevel clientLevel = new ClientLevel(level);
        LocalPlayer localPlayer = new LocalPlayer(clientLevel, player.getUUID());
        localPlayer.setPos(0.5, 64, 0.5);
        client = new Minecraft(server, clientLevel, localPlayer);
        NeoForge.EVENT_BUS.post(new ServerStartingEvent());
        // Commands are registered after ServerStartingEvent, and no ServerAboutToStartEvent is
        // posted. The game builds its commands while loading data packs, before both of those
        // events.
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent());
        NeoForge.EVENT_BUS.post(new ServerStartedEvent());
    }

    private static Path root(URL modsToml) throws IOException, URISyntaxException {
        if (modsToml.getProtocol().equals("jar")) {
            String jar = modsToml.toString().substring("jar:".length(), modsToml.toString().indexOf("!/"));
            FileSystem zip = FileSystems.newFileSystem(Path.of(new URL(jar).toURI()));
            return zip.getPath("/");
        }
        return Path.of(modsToml.toURI()).getParent().getParent();
    }

    /** The classes under a mod's root that carry @Mod or @EventBusSubscriber, read without loading any class. */
    private static List<String> annotatedClasses(Path root) throws IOException {
        List<String> found = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : files.filter(f -> f.toString().endsWith(".class")).toList()) {
                new ClassReader(Files.readAllBytes(file)).accept(new ClassVisitor(Opcodes.ASM9) {
                    private String name;

                    @Override
                    public void visit(int version, int access, String name, String signature, String superName, String[] interfaces) {
                        this.name = name.replace('/', '.');
                    }

                    @Override
                    public AnnotationVisitor visitAnnotation(String descriptor, boolean visible) {
                        if ((descriptor.equals("Lnet/neoforged/fml/common/Mod;") || descriptor.equals("Lnet/neoforged/fml/common/EventBusSubscriber;")) && !found.contains(name)) found.add(name);
                        return null;
                    }
                }, ClassReader.SKIP_CODE);
            }
        }
        return found;
    }

    /** Subscribes each static @SubscribeEvent method to the mod bus for mod-bus events, else to the game bus. */
    private void subscribe(Class<?> type) {
        for (Method method : type.getDeclaredMethods()) {
            SubscribeEvent annotation = method.getAnnotation(SubscribeEvent.class);
            if (annotation == null) continue;
            if (!Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 1 || !Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                throw new IllegalArgumentException("An automatic subscriber needs static methods of one event parameter: " + method);
            }
            Class<? extends Event> eventType = method.getParameterTypes()[0].asSubclass(Event.class);
            listen(IModBusEvent.class.isAssignableFrom(eventType) ? modBus : NeoForge.EVENT_BUS, annotation, eventType, method);
        }
    }

    private static <T extends Event> void listen(IEventBus bus, SubscribeEvent annotation, Class<T> eventType, Method method) {
        method.setAccessible(true);
        bus.addListener(annotation.priority(), annotation.receiveCanceled(), eventType, event -> {
            try {
                method.invoke(null, event);
            } catch (InvocationTargetException e) {
                if (e.getCause() instanceof RuntimeException runtime) throw runtime;
                throw new IllegalStateException(e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** One game tick: the server's world and menus, then the client's screen. */
    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            server.tick();
            client.tick();
        }
    }

    /**
     * Only posts the two events; the server is not shut down and nothing is saved, unlike the
     * game's stop.
     */
    public void stop() {
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent());
        NeoForge.EVENT_BUS.post(new ServerStoppedEvent());
    }

    public static void main(String[] args) {
        GameHost host = boot(Path.of("run"));
        host.tick(20);
        host.stop();
        System.out.println("Mods: " + host.modIds + ", mixin configs applied: " + host.mixinConfigs);
        host.print("Blocks", BuiltInRegistries.BLOCK);
        host.print("Block items", BuiltInRegistries.ITEM);
        host.print("Block entity types", BuiltInRegistries.BLOCK_ENTITY_TYPE);
        host.print("Menu types", BuiltInRegistries.MENU);
        System.out.println("Creative tabs:");
        BuiltInRegistries.CREATIVE_MODE_TAB.entries().forEach((id, tab) -> {
            if (!host.modIds.contains(id.getNamespace())) return;
            tab.value().buildContents(new CreativeModeTab.ItemDisplayParameters(host.level.registryAccess()));
            System.out.println("  " + id + " \"" + tab.value().getDisplayName().getString() + "\", icon " + tab.value().getIconItem().getItem()
                    + ": " + tab.value().getDisplayItems().stream().map(ItemStack::getItem).toList());
        });
        System.out.println("Payloads, play to server:");
        PayloadRegistrar.PLAY_TO_SERVER.keySet().forEach(type -> System.out.println("  " + type.id()));
    }

    private void print(String title, Registry<?> registry) {
        System.out.println(title + ":");
        for (Map.Entry<ResourceLocation, ?> entry : registry.entries().entrySet()) {
            if (modIds.contains(entry.getKey().getNamespace())) System.out.println("  " + entry.getKey());
        }
    }
}

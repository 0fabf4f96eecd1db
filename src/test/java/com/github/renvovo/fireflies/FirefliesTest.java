package com.github.renvovo.fireflies;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.bukkit.Server;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/** Runs the plug-in on the server stand-in, fed console lines, and reads what it prints and writes. */
class FirefliesTest {

    /**
     * Expected once per start call, as each one enables the plug-in anew.
     */
    private static final String LOADED = "[Fireflies] Fireflies was loaded successfully!\n";

    @TempDir
    File folder;

    private final PrintStream console = System.out;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    @BeforeEach
    void capture() {
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
    }

    @AfterEach
    void restore() {
        System.setOut(console);
    }

    private Server start(String... lines) throws Exception {
        Server server = new Server(folder);
        server.load(getClass().getClassLoader());
        for (String line : lines) {
            server.run(line);
        }
        return server;
    }

    private String printed() {
        String text = out.toString(StandardCharsets.UTF_8);
        out.reset();
        return text;
    }

    private Path file(String name) {
        return folder.toPath().resolve("plugins/Fireflies/" + name);
    }

    @Test
    void startKeepsAdminValuesAndStops() throws Exception {
        Files.createDirectories(file(""));
        Files.writeString(file("config.yml"), "fireflycount: 5\nparticleType: FLAME\n");
        Server server = start("join A w1 0 64 0", "perm A fireflies.command", "as A fireflies", "time w1 12000", "tick 20");
        server.run("stop");
        String config = Files.readString(file("config.yml"));
        assertTrue(config.startsWith("# Fireflies\n# author: Example Author\n"), config);
        // Keys given in the file keep their values and the rest take defaults, such as
        // fireflyspeed 0.15 and offsetX/Z 120.
        for (String key : new String[] {"fireflyPermission: fireflies.command\n", "noPermissions:", "justForPlayers:", "addedFireflies:",
                "removedFireflies:", "correctionFireflies:", "noFireflies:", "fireflycount: 5\n", "fireflyspeed: 0.15\n", "offsetX/Z: 120\n",
                "offsetY: 10\n", "particleType: FLAME\n"}) {
            assertTrue(config.contains(key), key);
        }
        assertTrue(Files.exists(file("data.yml")));
        assertEquals(LOADED + "[A] §6Du hast erfolgreich Glühwürmchen gespawnt!\n"
                + "[A] particle FLAME at w1 0.0 64.0 0.0 count 5 offset 120.0 10.0 120.0 speed 0.15\n"
                + "[Fireflies] Fireflies was disabled successfully!\n", printed());
    }

    @Test
    void spotsAreStoredReloadedAndRemovedNearestInTheWorld() throws Exception {
        start("join A w2 0 64 0", "perm A fireflies.command", "as A fireflies", "join A w2 50 64 0", "as A fireflies",
                "join A other 7 64 0", "as A fireflies");
        // Splitting on "world: " gives one more piece than there are matches, so this counts three
        // stored spots.
        assertEquals(3, Files.readString(file("data.yml")).split("world: ").length - 1);
        printed();
        // A at x 10 in w2 is 10 from the spot at x 0 and 40 from the one at x 50; the spot in
        // world other is only 3 away by coordinates, yet x 0 is the one expected to go.
        start("join A w2 10 64 0", "perm A fireflies.command", "as A fireflies remove");
        String data = Files.readString(file("data.yml"));
        assertTrue(!data.contains("x: 0.0") && data.contains("x: 50.0") && data.contains("world: other"), data);
        // The first remove now takes x 50, 40 blocks off, and the second finds none left in w2,
        // while world other keeps its spot.
        start("join A w2 10 64 0", "perm A fireflies.command", "as A fireflies remove", "as A fireflies remove");
        assertTrue(Files.readString(file("data.yml")).contains("world: other"));
        assertEquals(LOADED + "[A] §6Du hast die Grlühwürmchen erfolgreich entfernt!\n" + LOADED
                + "[A] §6Du hast die Grlühwürmchen erfolgreich entfernt!\n[A] §cIn deiner Nähe befinden sich keine Glühwürmchen!\n", printed());
    }

    @Test
    void messagesFollowPermissionArgumentsAndSender() throws Exception {
        Files.createDirectories(file(""));
        Files.writeString(file("config.yml"), "fireflyPermission: ff.use\nnoPermissions: '&cno'\njustForPlayers: '&cplayers'\n"
                + "correctionFireflies: '&cuse'\naddedFireflies: '&6&added'\n");
        // With the node moved to ff.use, fireflies.command alone gets noPermissions; foo and an
        // extra argument after remove get correctionFireflies, every & becomes §, and the
        // console's justForPlayers text stays untranslated.
        start("join A w3 0 64 0", "perm A fireflies.command", "as A fireflies", "perm A ff.use", "as A fireflies foo",
                "as A fireflies remove x", "as A fireflies", "fireflies");
        assertEquals(LOADED + "[A] §cno\n[A] §cuse\n[A] §cuse\n[A] §6§added\n&cplayers\n", printed());
    }

    @Test
    void tabCompletesOnlyTheFirstArgument() throws Exception {
        // A holds no permission; the trailing space yields a second, empty argument, which
        // completes to nothing.
        start("join A w4 0 64 0", "tab A fireflies re", "tab A fireflies x", "tab A fireflies remove ");
        assertEquals(LOADED + "[remove]\n[]\n[]\n", printed());
    }

    @Test
    void particlesAtNightForPlayersInRangeOncePerTick() throws Exception {
        // A at (40, 64, 40) is about 57 and 53 blocks from the two w5 spots, B about 200 from
        // both, and C stands in w6, which has no spots.
        Server server = start("join A w5 0 70 0", "perm A fireflies.command", "as A fireflies", "join A w5 5 60 0", "as A fireflies",
                "join A w5 40 64 40", "join B w5 0 70 200", "join C w6 40 64 40", "time w6 12000", "time w5 11999", "tick 20");
        // Output from the 20 ticks at time 11999 is dropped unchecked; only the two ticks after
        // time 12000 are asserted.
        printed();
        server.run("time w5 12000");
        server.run("tick 2");
        String spawn = "[A] particle END_ROD at w5 40.0 70.0 40.0 count 120 offset 120.0 10.0 120.0 speed 0.15\n";
        // Two spots in range still give A one particle per tick, and B and C get none.
        assertEquals(spawn + spawn, printed());
    }
}

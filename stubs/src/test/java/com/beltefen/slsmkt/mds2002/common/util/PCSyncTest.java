package com.beltefen.slsmkt.mds2002.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.beltefen.slsmkt.mds2002.client.flash.CheckYME;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;

import stubs.Settings;
import stubs.StandIns;

/** PCSync against the server stand-in, PCSyncFile's conversions and CheckYME. */
public class PCSyncTest {

    @BeforeClass
    public static void start() throws Exception {
        StandIns.start();
    }

    static String[] sync() {
        PCSync sync = new PCSync();
        sync.doSynchronization(StandIns.server() + "/service/mds2002/pcsync/pcsync.cfg", "c:/mds2002client/pcsync.cfg");
        sync.dispose();
        return sync.filesList;
    }

    @Test
    public void syncInstallsChangedFilesOnly() throws Exception {
        assertEquals(2, sync().length);
        File jar = new File("c:/mds2002client/lib/update.jar");
        assertArrayEquals(Files.readAllBytes(Settings.data("content/service/mds2002/pcsync/mds2002client/lib/update.jar").toPath()),
            Files.readAllBytes(jar.toPath()));
        assertTrue(new File("c:/mds2002client/pcsync.cfg").isFile());
        assertEquals(0, sync().length);
        jar.delete();
        assertArrayEquals(new String[] {"/mds2002client/lib/update.jar"}, sync());
        assertTrue(jar.isFile());
    }

    @Test
    public void pcsyncFileConvertsAsciiToSerializedAndBack() throws Exception {
        new File("c:/pcsync/lib").mkdirs();
        Files.write(new File("c:/pcsync/lib/a.jar").toPath(), new byte[7]);
        Files.write(new File("c:/pcsync/pcsync.ascii").toPath(), "c:\\pcsync\\lib\\a.jar\nc:/pcsync/b.txt, 01/02/03 5\n".getBytes());
        new PCSyncFile("c:/pcsync/pcsync.ascii", "c:/pcsync/pcsync.cfg", "-s");
        new PCSyncFile("c:/pcsync/pcsync.cfg", "c:/pcsync/pcsync.txt", "-a");
        List<String> lines = Files.readAllLines(new File("c:/pcsync/pcsync.txt").toPath());
        lines.sort(null);
        assertEquals("/b.txt, 01/02/03 5", lines.get(0));
        assertTrue(lines.get(1), lines.get(1).matches("/lib/a\\.jar, \\S+ 7"));
    }

    /** The lines a program's main prints. */
    public static List<String> printedBy(Callable<?> main) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            main.call();
        } finally {
            System.setOut(out);
        }
        return Arrays.asList(printed.toString().split("\n"));
    }

    @Test
    public void checkYmePrintsEveryYearModelAndEngine() throws Exception {
        List<String> lines = printedBy(() -> { CheckYME.main(new String[0]); return null; });
        assertTrue(lines.toString(), lines.contains("YEAR : 2005") && lines.contains("\t MODEL : MIDSIZE PICKUP"));
        assertEquals(Files.readAllLines(Settings.data("catalog/vehicles.csv").toPath()).stream().filter(l -> !l.startsWith("#")).count(),
            lines.stream().filter(l -> l.startsWith("\t\t ENGINE : ")).count());
    }
}

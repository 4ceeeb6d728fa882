/*
 * Checks that startPython finds and runs a Python tool placed in the working directory, in its
 * parent, or in a jar under a library folder, with apostrophes in every path. Each generated tool
 * sets a system property named after itself when its startTool runs, so one test can confirm every
 * launch by reading those properties afterwards. user.dir is pointed at the bin folder before any
 * launch.
 */
package com.i2.ds.install.tools.server;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ToolsBootStrapTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    static byte[] tool(String name) {
        // The name is spliced inside single quotes in the script, so it must not itself contain
        // one.
        return ("from java.lang import System\ndef startTool():\n    System.setProperty('" + name + "', 'started')\n").getBytes();
    }

    static void jar(File jar, String name) throws Exception {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar))) {
            out.putNextEntry(new ZipEntry(name + ".py"));
            out.write(tool(name));
        }
    }

    @Test
    public void startsToolsFromUserDirItsParentAndEitherJarWithApostrophesInPaths() throws Exception {
        File parent = tmp.newFolder("it's");
        File dir = tmp.newFolder("it's", "bin");
        tmp.newFolder("it's", "lib's");
        Files.write(new File(dir, "tool_in_dir.py").toPath(), tool("tool_in_dir"));
        Files.write(new File(parent, "tool_in_parent.py").toPath(), tool("tool_in_parent"));
        jar(new File(parent, "lib's/jython_lib.jar"), "tool_in_jython_jar");
        jar(new File(parent, "lib's/jpython_lib.jar"), "tool_in_jpython_jar");
        System.setProperty("user.dir", dir.getPath());

        new ToolsBootStrap().startPython("tool_in_dir", true, "lib's");
        new ToolsBootStrap().startPython("tool_in_parent", true, "lib's");
        new ToolsBootStrap().startPython("tool_in_jython_jar", true, "lib's");
        new ToolsBootStrap().startPython("tool_in_jpython_jar", false, "lib's");

        // A tool that never ran leaves its property null, failing with the tool's name as message.
        for (String name : new String[] {"tool_in_dir", "tool_in_parent", "tool_in_jython_jar", "tool_in_jpython_jar"})
            assertEquals(name, "started", System.getProperty(name));
    }
}

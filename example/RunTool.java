/*
 * Runs startPython with the three command-line arguments, parsing the second as a boolean.
 */
import com.i2.ds.install.tools.server.ToolsBootStrap;

public class RunTool {
    public static void main(String[] args) throws Exception {
        new ToolsBootStrap().startPython(args[0], Boolean.valueOf(args[1]), args[2]);
    }
}

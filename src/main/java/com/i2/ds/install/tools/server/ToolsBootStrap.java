/*
 * Starts a Python tool in an embedded Jython interpreter: after importing sys, it appends a helper
 * jar, the working directory and that directory's parent to sys.path, then imports the named
 * module and calls its startTool().
 */
package com.i2.ds.install.tools.server;

import org.python.util.PythonInterpreter;

public class ToolsBootStrap {

    protected PythonInterpreter pyinterp;
    protected String script1 = "import sys   \n";
    protected String script2 = "print 'sys.path --->', sys.path   \n";

    public ToolsBootStrap()
    {
    }

    public void startPython(String moduleName, Boolean useJython, String jythonJarDirLocation)
         throws Exception
    {
       pyinterp = new PythonInterpreter();

       // get system path
       pyinterp.exec( script1 ) ;

       // set user path
       String userPath = (System.getProperty("user.dir")).replace('\\','/').replace("'", "\\'");

       // add jar file dependencies
       String jarFileLocation = "";
       // String.valueOf turns null into "null"; quotes are escaped because the value is placed
       // inside a quoted Python literal.
       jythonJarDirLocation = String.valueOf(jythonJarDirLocation).replace("'", "\\'");

       // A null useJython throws when unboxed.
       if (useJython)
      	        jarFileLocation = "sys.path.append('" + userPath + "/../" + jythonJarDirLocation + "/jython_lib.jar')    \n";
       else
                jarFileLocation = "sys.path.append('" + userPath + "/../" + jythonJarDirLocation + "/jpython_lib.jar')    \n";

        pyinterp.exec( jarFileLocation ) ;

       // set path to user.dir
       String newPath = "sys.path.append('" + userPath + "/')    \n";
       pyinterp.exec( newPath ) ;

       // set path to user.dir's parent directory
       int subLine = userPath.lastIndexOf('/');
       // For "/opt/app/bin" this gives "/opt/app"; with no '/' in the path, lastIndexOf yields -1
       // and substring throws.
       String parentPath = userPath.substring(0,subLine);
       newPath = "sys.path.append('" + parentPath + "/')    \n";
       pyinterp.exec( newPath ) ;

       // import module
       newPath = "import " + moduleName + "   \n";
       pyinterp.exec( newPath ) ;

       // start program/module
       newPath = moduleName + ".startTool()   \n";
       pyinterp.exec( newPath ) ;

    }

}

// Stand-in for the maker's framework library (com.selverix.framework), written from this project's callers.
package com.selverix.framework.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.lang.reflect.Method;

/**
 * Base of a command-line main: sets each "-name=value" argument through the setter "set<Name>"
 * of its ArgDef's target class, on this object. "-argfile=FILE" reads further arguments from FILE,
 * one a line, "//" starting a comment.
 */
public class MainHelper {

	public static final int ARG_TYPE_STRING = 0;
	public static final int ARG_TYPE_INT = 1;

	public static class ArgDef {
		final String name;
		final int type;
		final Class<?> target;

		public ArgDef(String name, int type, Class<?> target) {
			this.name = name;
			this.type = type;
			this.target = target;
		}
	}

	private final String appName;
	private final ArgDef[] argDefs;
	private final int minArgs;

	public MainHelper(String appName, ArgDef[] argDefs, int minArgs) {
		this.appName = appName;
		this.argDefs = argDefs;
		this.minArgs = minArgs;
	}

	public void parseArgs(String[] args) throws Exception {
		if (args.length < minArgs) {
			throw new IllegalArgumentException(appName + " needs at least " + minArgs + " arguments");
		}
		for (String arg : args) {
			parseArg(arg.trim());
		}
	}

	private void parseArg(String arg) throws Exception {
		int eq = arg.indexOf('=');
		if (!arg.startsWith("-") || eq < 2) {
			throw new IllegalArgumentException("Malformed argument: " + arg);
		}
		String name = arg.substring(1, eq);
		String value = arg.substring(eq + 1);
		if (name.equalsIgnoreCase("argfile")) {
			readArgFile(value);
			return;
		}
		for (ArgDef def : argDefs) {
			if (def.name.equalsIgnoreCase(name)) {
				boolean isInt = def.type == ARG_TYPE_INT;
				Method setter = def.target.getMethod("set" + def.name, isInt ? int.class : String.class);
				setter.invoke(this, isInt ? (Object) Integer.valueOf(value.trim()) : value);
				return;
			}
		}
		throw new IllegalArgumentException("Unknown argument: " + arg);
	}

	private void readArgFile(String path) throws Exception {
		try (BufferedReader reader = new BufferedReader(new FileReader(path))) {
			String line;
			while ((line = reader.readLine()) != null) {
				int comment = line.indexOf("//");
				if (comment >= 0) {
					line = line.substring(0, comment);
				}
				line = line.trim();
				if (line.length() > 0) {
					parseArg(line);
				}
			}
		}
	}
}

/*
 * Base class for the driver's helpers. Each helper takes its driver context and the context's
 * logger when it is constructed. It picks up the dump helper and both string factories in init(),
 * which the context calls only after every helper is built. open() is an empty hook that runs for
 * each new input. dump() sends text to the dump stream, when there is one, and also to a debug
 * context at level 9.
 */
package com.selverix.d2e.transform.component.pcl.driver;

import com.selverix.d2e.util.debug.Debug;
import com.selverix.d2e.util.debug.DebugContext;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.stringBuilder.StringFactory;

public abstract class AbstractHelper {

	private final static DebugContext dumpContext = Debug
			.getDC("com.selverix.d2e.transform.component.pcl.driver.AbstractHelper.dumpComment");

	protected final DriverContext driver;

	protected final ISelverixLogger logger;
	
	public StringFactory getCachedFactory() {
		return cachedFactory;
	}

	protected StringFactory sharedFactory;

	protected StringFactory cachedFactory;
	
	protected DumpHelper dumper;

	public AbstractHelper(DriverContext context) {
		this.driver = context;
		this.logger = driver.getLogger();
	}

	public void init() {
		dumper = driver.getDumpHelper();
		sharedFactory = driver.getSharedFactory();
		cachedFactory = driver.getCachedFactory();
	}
	
	public void open() throws Exception {
	}
	
	/**
	 * init() must have run first, because dumper is set only there.
	 */
	public final boolean isDumpEnabled() {
		return dumper.isEnabled() || dumpContext.isEnabled(9);
	}
	
	public final void dump(String s) {
		if (dumper.isEnabled()) dumper.writeComment(s);
		dumpContext.log(9, s);
	}

}

/*
 * The contract for a task that is given an input stream and then run step by step through
 * advance().
 */
package com.selverix.d2e.transform.component.pcl.driver;

import java.io.InputStream;

public abstract class ProcessingTask {
	public abstract boolean advance() throws Exception;
	public abstract Object getResult() throws Exception;
	public abstract void setInput(InputStream is);
	public abstract boolean isDone();
}

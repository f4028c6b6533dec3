package com.selverix.d2e.transform.component.pcl.driver.handler;

import com.selverix.d2e.transform.component.pcl.driver.AbstractHelper;
import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.PclInputStream;

// base for command handlers; takes the driver's parser on init
public abstract class BaseHandler extends AbstractHelper {

    protected PclInputStream parser;

    /**
     * Package-private, so only handlers in this package can extend it.
     */
    BaseHandler(DriverContext driver) {
        super(driver);
    }

    public void init() {
        super.init();
        // parser stays null until init runs, so process should only be called after init.
        parser = driver.getParser();
    }

    abstract public void process() throws Exception;
}

/*
 * Runs a PCL driver over one input stream at a time. initialize() builds every handler, state,
 * builder, the font cache, the dump helper and the parser, all sharing this context, and then
 * calls init() on each. For each input, the caller sets the input and the optional dump stream,
 * calls restart() so every helper opens, and then calls advance() repeatedly. Each advance() runs
 * the current handler until its page completes or processing is stopped, and returns false once it
 * stops without finishing a page.
 */
package com.selverix.d2e.transform.component.pcl.driver;

import com.selverix.d2e.transform.component.pcl.driver.builder.AbstractBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.FontBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.HpglPathBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.PenPositionBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.PositionBuilder;
import com.selverix.d2e.transform.component.pcl.driver.builder.TextBuilder;
import com.selverix.d2e.transform.component.pcl.driver.font.FontCache;
import com.selverix.d2e.transform.component.pcl.driver.handler.BaseHandler;
import com.selverix.d2e.transform.component.pcl.driver.handler.EscapeSequenceHandler;
import com.selverix.d2e.transform.component.pcl.driver.handler.HpglHandler;
import com.selverix.d2e.transform.component.pcl.driver.handler.PjlCommandHandler;
import com.selverix.d2e.transform.component.pcl.driver.handler.TextDataHandler;
import com.selverix.d2e.transform.component.pcl.driver.handler.XlHandler;
import com.selverix.d2e.transform.component.pcl.driver.media.MediaSize;
import com.selverix.d2e.transform.component.pcl.driver.state.DefaultState;
import com.selverix.d2e.transform.component.pcl.driver.state.DriverPageState;
import com.selverix.d2e.transform.component.pcl.driver.state.GraphicsState;
import com.selverix.d2e.transform.component.pcl.driver.state.PathState;
import com.selverix.d2e.transform.component.pcl.driver.state.TextRun;
import com.selverix.d2e.transform.component.pcl.driver.state.TextState;
import com.selverix.d2e.transform.component.pcl.driver.state.XlPageState;
import com.selverix.transform.component.pcl.driver.state.hpgl.HpglState;
import com.selverix.framework.util.message.ISelverixLogger;
import com.selverix.framework.util.message.SystemOutLogger;
import com.selverix.framework.util.stringBuilder.CachedStringFactory;
import com.selverix.framework.util.stringBuilder.SharedStringFactory;
import com.selverix.framework.util.stringBuilder.StringFactory;

import java.io.InputStream;
import java.io.OutputStream;

public class DriverContext extends ProcessingTask {

	/**
	 * Helpers copy the logger in their constructors, so setLogger() reaches them only if it is
	 * called before initialize().
	 */
	ISelverixLogger logger = new SystemOutLogger();

	/**
	 * The default settings report themselves disabled, with both scales at 1.0 and zero units,
	 * rotation and origin.
	 */
	PageSettings settings = new DefaultPageSettings();
	
	private class DefaultPageSettings implements PageSettings {
	
		public boolean getEnabled() { return false; }		
		public int getUnitsPerInch() { return 0; }
		public boolean getFlipPageSize() { return false; }
		public int getPageRotation() { return 0; }
		public float getPageScale() { return 1.0f; }
		public float getMediaScale() { return 1.0f; }
		public int getOriginX() { return 0; }
		public int getOriginY() { return 0; }
	}

	/**
	 * Each helper's init() hands out these two factories, so every helper works from the same
	 * instances.
	 */
	private final StringFactory sharedFactory = new SharedStringFactory();
	private final StringFactory cachedFactory = new CachedStringFactory();

	public StringFactory getCachedFactory() {
		return cachedFactory;
	}

	public StringFactory getSharedFactory() {
		return sharedFactory;
	}

	/**
	 * Stays null until initialize(), so setInput() and getParser() depend on initialize() having
	 * run.
	 */
	PclInputStream parser = null;

	OutputStream outputStream = null;

	DumpHelper dumpHelper;

	// State management

	AbstractHelper[] helpers;

	HpglHandler hpglHandler;

	EscapeSequenceHandler defaultHandler;
	/**
	 * Built by the first successful cloneHandler() call and reused afterwards.
	 */
	EscapeSequenceHandler clonedHandler = null;

	PjlCommandHandler pjlHandler;

	XlHandler xlHandler;

	TextDataHandler textDataHandler;

	/**
	 * advance() calls process() on whichever handler this holds, so handlers switch input modes
	 * through setCurrentHandler().
	 */
	BaseHandler currentHandler;

	FontCache fontManager;

	DriverPageState pageState;

	HpglState hpglState;

	XlPageState xlPageState;

	PathState pathState;

	TextState textState;

	GraphicsState graphicsState;

	TextRun textRun;

	DefaultState defaultState;

	// Builders

	PageWriter drawBuilder;

	PositionBuilder positionBuilder;

	PenPositionBuilder penPositionBuilder;

	TextBuilder textBuilder;

	HpglPathBuilder pathBuilder;

	FontBuilder fontBuilder;

	private boolean finished;

	private boolean restoreFlag;
	
	/**
	 * advance() tests this field directly, not isStopped(), so the finished-and-macro rule in
	 * isStopped() governs only the code that asks isStopped().
	 */
	public boolean stopped = false;
	
	/**
	 * The 1-based number of the page being produced for the current input.
	 */
	private int passCount = 1;

	public void initialize() throws Exception {

		// The array order is the order in which init() and open() run. Every helper is constructed
		// before any init(), so each init() can reach the dump helper and the other getters'
		// objects.
		helpers =
		    new AbstractHelper[] {
		        hpglHandler = new HpglHandler(this),
		        defaultHandler = new EscapeSequenceHandler(this),
		        pjlHandler = new PjlCommandHandler(this),
		        xlHandler = new XlHandler(this),
		        textDataHandler = new TextDataHandler(this),
		        pageState = new DriverPageState(this),
		        hpglState = new HpglState(this),
		        defaultState = new DefaultState(this),
		        textRun = new TextRun(this),
		        xlPageState = new XlPageState(this),
		        graphicsState = new GraphicsState(this),
		        pathState = new PathState(this),
		        textState = new TextState(this),
		        fontManager = new FontCache(this),
		        drawBuilder = new PageWriter(this),
		        positionBuilder = new PositionBuilder(this),
		        penPositionBuilder = new PenPositionBuilder(this),
		        textBuilder = new TextBuilder(this),
		        pathBuilder = new HpglPathBuilder(this),
		        fontBuilder = new FontBuilder(this),
		        dumpHelper = new DumpHelper(this),
		        parser = new PclInputStream(this)
		    };

		// Processing always starts in the escape-sequence handler.
		currentHandler = defaultHandler;

		for (int i = 0; i < helpers.length; i++) {
			helpers[i].init();
		}
	}

	/**
	 * The caller must call setInput() and setOutputStream() first, because DumpHelper.open() reads
	 * the output stream and creates a mark on the parser.
	 */
	public void restart() throws Exception {

		for (int i = 0; i < helpers.length; i++) {
			helpers[i].open();
		}

		currentHandler = defaultHandler;

		// Pages are counted per input, as the warnings' "Input File Page" says.
		passCount = 1;
	}

	/**
	 * This returns the same object as getPageWriter(), typed as a builder.
	 */
	public AbstractBuilder getDrawBuilder() {
		return drawBuilder;
	}

	/**
	 * The draw builder seen as the writer of the current page, which knows whether the page has
	 * content yet.
	 */
	public PageWriter getPageWriter() {
		return drawBuilder;
	}

	public PositionBuilder getPositionBuilder() {
		return positionBuilder;
	}

	public PenPositionBuilder getPenPositionBuilder() {
		return penPositionBuilder;
	}

	public TextBuilder getTextBuilder() {
		return textBuilder;
	}

	public HpglPathBuilder getPathBuilder() {
		return pathBuilder;
	}

	public FontBuilder getFontBuilder() {
		return fontBuilder;
	}

	public HpglHandler getHpglHandler() {
		return hpglHandler;
	}

	public DriverPageState getPageState() {
		return pageState;
	}

	public XlPageState getXlPageState() {
		return xlPageState;
	}

	public PathState getPathState() {
		return pathState;
	}

	public TextState getTextState() {
		return textState;
	}

	public GraphicsState getGraphicsState() {
		return graphicsState;
	}

	public TextRun getTextRun() {
		return textRun;
	}

	public HpglState getHpglState() {
		return hpglState;
	}

	public EscapeSequenceHandler getDefaultHandler() {
		return defaultHandler;
	}

	public void setDefaultHandler(EscapeSequenceHandler h) {
		this.defaultHandler = h;
	}

	/**
	 * The first call clones source. Later calls copy source's state into that same clone, so every
	 * caller shares one instance. If clone() throws, this returns null and the next call tries to
	 * clone again.
	 */
	public EscapeSequenceHandler cloneHandler(
	        EscapeSequenceHandler source) {
		
		if (clonedHandler == null) {
			try {
				clonedHandler = (EscapeSequenceHandler) source.clone();
			}
			catch (CloneNotSupportedException clex) {
				/* ignored; the cloned handler stays unset */
			}
		}
		else {
			source.copyStateTo(clonedHandler);
		}
		
		return clonedHandler;
	}

	public PjlCommandHandler getPjlHandler() {
		return pjlHandler;
	}

	public TextDataHandler getTextDataHandler() {
		return textDataHandler;
	}

	public XlHandler getXlHandler() {
		return xlHandler;
	}

	public void setCurrentHandler(BaseHandler handler) {
		this.currentHandler = handler;
	}

	public BaseHandler getCurrentHandler() {
		return currentHandler;
	}

	/**
	 * Clears stopped so that a new input runs even if the last one was stopped.
	 */
	public void setInput(InputStream is) {
		parser.setInputStream(is);
		stopped = false;
	}

	public DumpHelper getDumpHelper() {
		return dumpHelper;
	}

	public void setOutputStream(OutputStream os) {
		this.outputStream = os;
	}

	public PclInputStream getParser() {
		return parser;
	}

	/**
	 * Also clears stopped, so the replacement parser is read from the start of the loop.
	 */
	public void setParser(PclInputStream is) {
		this.parser = is;
		stopped = false;
	}

	public OutputStream getOutputStream() {
		return outputStream;
	}

	public void setLogger(ISelverixLogger logger) {
		this.logger = logger;
	}

	public ISelverixLogger getLogger() {
		return logger;
	}

	public boolean isFinished() {
		return finished;
	}
	
	/**
	 * Only a change from false to true takes effect, and it calls onEnd() on the draw builder, so
	 * a pass ends its page once. While finished is true, further calls do nothing until advance()
	 * resets it.
	 */
	public void setFinished(boolean finished) throws Exception {
		if (!this.finished) {
			this.finished = finished;
			if (finished) {
				drawBuilder.onEnd(pageState);
			}
		}
	}
	
	public boolean isStopped() {
		// A finished pass also stops the handlers, so that they hand control back to advance(), but
		// a macro that ends the page runs to its own end first.
		return stopped || finished && !pageState.isInMacroCall();
	}
	
	public void setStopped(boolean stopped) {
		this.stopped = stopped;
	}

	/**
	 * The page state reports the end of its page (true, a form feed on a page with content), or
	 * withdraws a report not acted on yet (false, after a macro). The page is completed and the
	 * pass ends; a page that ends after its pass has already ended is completed by advance().
	 */
	public void setPageFlag(boolean complete) throws Exception {
		// When a pass has already finished, the flag is stored instead. For example,
		// setPageFlag(true) arriving after the finish makes the next advance() complete that page
		// at once, without running any handler.
		if (complete && !finished) {
			pageState.completePage();
			setFinished(true);
		} else {
			pageState.setPageComplete(complete);
		}
	}

	/**
	 * A macro run clears it once the parser it replaced is back; nothing reads it.
	 */
	public void setRestoreFlag(boolean restoreFlag) {
		this.restoreFlag = restoreFlag;
	}

	/**
	 * Resets finished, starts a page if none is open, and completes a page left flagged by the
	 * last pass before reading more. The result is true when a page finished. It is false only
	 * when the loop ended with stopped set and no page finished, in which case passCount does not
	 * change. For example, two finished pages leave passCount at 3, and the final false return
	 * keeps it there.
	 */
	public final boolean advance() throws Exception {

		finished = false;

		if (!getPageState().isPageStarted()) {
			getPageState().startPage();
		}
		
		if (getPageState().isPageComplete()) {
			getPageState().completePage();
			setFinished(true);
		}

		while (!finished && !stopped) {			
			currentHandler.process();
		}

		finishPass();

		if (finished) passCount++;

		return finished;
	}

	/**
	 * Fonts held by the font cache are released after every pass, whether or not that pass
	 * finished a page.
	 */
	protected void finishPass() {
		fontManager.release();
		// Bytes read after the last dump comment are written too, so the dump holds all the input.
		if (dumpHelper.isEnabled()) {
			dumpHelper.flush();
		}
	}
	
	public void onStart() {
	}
	
	/**
	 * Runs one pass and discards its outcome, so the result is always null.
	 */
	public Object getResult() throws Exception {
		advance();
		return null;
	}

	public FontCache getFontManager() {
		return fontManager;
	}

	public PageSettings getSettings() {
		return settings;
	}
	
	public boolean supportsCopies() {
		return true;
	}
	
	/**
	 * Always false; callers learn that input has ended from advance() returning false.
	 */
	public boolean isDone() {
		return false;
	}
	
	/**
	 * Returns whatever MediaSize.get() gives, including null for an unknown name. getMediaSize()
	 * instead falls back to the default.
	 */
	public MediaSize findMediaSize(String name) {
		return MediaSize.get(name);
	}
	
	public MediaSize getMediaSize(String name) {
		MediaSize answer = MediaSize.get(name);
		if (answer == null) {
			answer = getDefaultMediaSize();
		}
		return answer;
	}
	
	public MediaSize getDefaultMediaSize() {
		return MediaSize.DEFAULT;
	}
	
	public boolean supportsDuplexMode() {
		return true;
	}

	/**
	 * Spaces are always printed as text; this driver never suppresses them.
	 */
	public boolean isSpaceSuppressed() {
		return false;
	}

	/**
	 * Keeps the HP-GL/2 state that HpglState.resetPlotAll saves.
	 */
	public static class StateStore {
		private HpglState saved;

		public void save(HpglState state) {
			saved = state;
		}
	}

	private final StateStore stateStore = new StateStore();

	public StateStore getStateStore() {
		return stateStore;
	}

	/**
	 * Shared mode swaps the XL page size for landscape instead of rotating; this driver rotates.
	 */
	public boolean isShared() {
		return false;
	}

	/**
	 * Restarts at 1 for each input and rises by one for each finished page.
	 */
	public int getPassCount() {
		return passCount;
	}
}

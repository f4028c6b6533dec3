/*
 * Keeps palette state: a map from palette index to PclPalette, the current index, a pending index
 * used by copy and discard, and a stack of saved palettes. Indexes are keyed by their decimal
 * string, so every lookup goes through index+"". Construction and reset empty the map and stack,
 * select index 0 and store MONO_DEFAULT there. pushPalette saves a copy of the current palette,
 * and popPalette writes it back under whatever index is current. The nested PclPalette holds a
 * color list plus color space, ordering, component count and bit depth.
 */
package com.selverix.d2e.transform.component.pcl.driver;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Stack;

public class PclGraphicsState {
	
	/**
	 * Saved palettes; each entry is a clone made by pushPalette, so later edits to the current
	 * palette don't reach it.
	 */
	Stack paletteStack = null;
	HashMap palettes = null;
	/**
	 * Index whose palette getCurrentPalette returns; selectPalette moves it only to an index that
	 * already has an entry.
	 */
	int currentIndex = 0;
	/**
	 * Target index for copyPending and discardPending, set independently of currentIndex and
	 * zeroed by reset.
	 */
	int pendingIndex = 0;

	public static PclPalette MONO_DEFAULT = new PclPalette(
			PclPalette.SPACE_MONO,PclPalette.ORDER_THREE,0,1,new Color[] { Color.WHITE, Color.BLACK });

	public static PclPalette RGB8 = new PclPalette(
			PclPalette.SPACE_MONO,PclPalette.ORDER_ONE,3,0,new Color[] { 
					Color.BLACK, Color.RED, Color.GREEN, Color.YELLOW, Color.BLUE, Color.MAGENTA, Color.CYAN, Color.WHITE });
	
	public static PclPalette CMY8 = new PclPalette(
			PclPalette.SPACE_COLOR,PclPalette.ORDER_ONE,3,0,new Color[] { 
					Color.WHITE, Color.CYAN, Color.MAGENTA, Color.BLUE, Color.YELLOW, Color.GREEN, Color.RED, Color.BLACK });

	public static PclPalette MONO_PACKED = new PclPalette(
			PclPalette.SPACE_MONO,PclPalette.ORDER_ONE,1,0,new Color[] { Color.WHITE, Color.BLACK });

	public static PclPalette RG_PACKED = new PclPalette(
			PclPalette.SPACE_MONO,PclPalette.ORDER_ONE,2,0,new Color[] { Color.BLACK, Color.RED, Color.GREEN,  Color.WHITE });

	public static PclPalette DEFAULT_RGB = RGB8;

	public static PclPalette MONO_PLANAR = new PclPalette(
			PclPalette.SPACE_COLOR,PclPalette.ORDER_ONE,1,0,new Color[] { Color.WHITE, Color.BLACK });

	public static PclPalette CMYK4 = new PclPalette(
			PclPalette.SPACE_COLOR,PclPalette.ORDER_ONE,2,0,new Color[] { Color.WHITE, Color.CYAN, Color.MAGENTA,  Color.BLACK });
		
	public static PclPalette DEFAULT_CMY = CMY8;
	

	public PclGraphicsState() {
		paletteStack = new Stack();
		palettes = new HashMap();
		// reset uses both containers, so it must run after they are created.
		reset();
	}

	public void reset() {
		clearPalettes();
		clearStack();
		pendingIndex = 0;
	}

	
	public int getCurrentIndex() {
		return currentIndex;
	}
	public PclPalette getCurrentPalette() {
		// Keys are decimal strings, so index 3 is looked up as "3".
		return (PclPalette)palettes.get(currentIndex+"");
	}


	/**
	 * Stores the instance itself. After clearPalettes that is the shared MONO_DEFAULT object, so
	 * changing the current palette in place changes the static too.
	 */
	public void putPalette(PclPalette palette) {
		palettes.put(currentIndex+"",palette);
	}

	public void selectPalette(int index) {
		// An index with no stored palette is ignored and the current selection stays.
		if ( palettes.get(index+"") != null ) this.currentIndex = index;
	}


	public void setPendingIndex(int index) {
		this.pendingIndex = index;
	}

	public int getPendingIndex() {
		return pendingIndex;
	}


	public void pushPalette() {
		paletteStack.push(getCurrentPalette().clone());
	}

	public void popPalette() {
		// Stack.pop throws EmptyStackException when nothing was pushed; the restored palette
		// replaces the entry at the current index, even if another index was selected since the
		// push.
		putPalette((PclPalette)paletteStack.pop());
	}

	public void clearPalettes() {
		palettes.clear();
		this.currentIndex = 0;
		// Index 0 then holds MONO_DEFAULT, so getCurrentPalette is non-null right after a reset.
		putPalette(MONO_DEFAULT);
	}

	public void clearStack() {
		paletteStack.clear();
	}


	public void discardPending() {
		// When pending and current coincide, the entry is replaced by MONO_DEFAULT rather than
		// removed, so the current index keeps a palette.
		if ( pendingIndex == currentIndex ) putPalette(MONO_DEFAULT);
		else {
			palettes.remove(pendingIndex+"");
		}
	}


	public PclPalette copyPending() {
		// Copying onto the current index returns null; otherwise the clone overwrites any palette
		// at pendingIndex, e.g. current 0 and pending 2 stores a copy of palette 0 under "2".
		if ( pendingIndex == currentIndex ) return null;

		PclPalette clone = (PclPalette)getCurrentPalette().clone();
		palettes.put(pendingIndex+"",clone);
		return clone;
	}

	
	public static class PclPalette {

		public static int SPACE_MONO = 0;
		public static int SPACE_COLOR = 1;
		public static int SPACE_CMYK = 2;

		public static int ORDER_ZERO = 0;
		public static int ORDER_ONE = 1;
		public static int ORDER_TWO = 2;
		public static int ORDER_THREE = 3;

		private ArrayList colors = null;
		private int space = SPACE_MONO;
		private int ordering = ORDER_THREE;
		private int componentCount = 3;
		private int bitDepth = 8;
		
		
		public PclPalette() {
			colors = new ArrayList();
		}


		
		
		public PclPalette(int space,int ordering,int componentCount,int bits,Color[] colors) {

			this.space = space;
			this.ordering = ordering;
			this.componentCount = componentCount;
			this.bitDepth = bits;
			this.colors = new ArrayList();

			if ( colors != null  ) {
			// Each color is rebuilt from its RGB int, so the palette shares no Color objects with
			// the array passed in.
			for (int i=0; i<colors.length; i++)  this.colors.add(new Color(colors[i].getRGB()));
			}


		}




		public void setColor(int index,Color color) {

			// Writing past the end pads with WHITE: on a 2-entry list, setColor(4, c) adds WHITE
			// at 2 and 3, then c at 4.
			if ( index > colors.size()-1 ) {
				for (int i=colors.size(); i<index; i++) colors.add(Color.WHITE);
				colors.add(color);
			} else colors.set(index,color);

		}

		public Color getColor(int index) {
			return (Color)colors.get(index);
		}
		public Color[] getColors() {
			Object[] obs = colors.toArray();
			Color[] cols = new Color[obs.length];
			for (int i=0; i<obs.length; i++) cols[i] = (Color)obs[i];
			return cols;
		}

		public int getSpace() {
			return space;
		}

		public int getOrdering() {
			return ordering;
		}

		public int getComponentCount() {
			return componentCount;
		}

		public int getBitDepth() {
			return bitDepth;
		}


		public void setSpace(int space) {
			this.space = space;
		}




		public void setOrdering(int ordering) {
			this.ordering = ordering;
		}




		public void setComponentCount(int componentCount) {
			this.componentCount = componentCount;
		}




		public void setBitDepth(int bitdepth) {
			this.bitDepth = bitdepth;
		}




		@Override
		public Object clone() {
			// Goes through the copying constructor, so the clone gets its own list and Color
			// objects.
			return new PclPalette(space,ordering,componentCount,bitDepth,getColors());
		}
	}
}

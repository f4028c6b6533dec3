/*
 * Builds a drawing path from PCL path operators and keeps it in a form that can be rolled back.
 * Each add method takes a pooled op and calls its load to read the current attributes from the
 * XlHandler's AttributeHolder. It then appends the op with pushOp and updates the graphics
 * position. Poly and curve ops whose points arrive as embedded data reserve room in one shared
 * coordinate buffer and leave decodePoints to fill it. A Snapshot records the coordinate count,
 * the op count and each pool index, so applySnapshot truncates back to it and restoreSnapshot
 * returns to the path as it stood at saveSnapshot.
 */
package com.selverix.d2e.transform.component.pcl.driver.state;

import com.selverix.d2e.transform.component.pcl.driver.DriverContext;
import com.selverix.d2e.transform.component.pcl.driver.builder.AbstractBuilder;
import com.selverix.d2e.transform.component.pcl.driver.handler.AttributeHolder;
import com.selverix.d2e.transform.component.pcl.driver.handler.PclConstants;
import com.selverix.d2e.transform.component.pcl.driver.handler.PclOption;
import com.selverix.d2e.transform.component.pcl.driver.handler.XlHandler;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ArcDirectionAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.BoundingBoxAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ControlPoint1Attribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.ControlPoint2Attribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.EllipseDimensionAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.EndPointAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.NumberOfPointsAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.PointTypeAttribute;
import com.selverix.d2e.transform.component.pcl.driver.handler.attribute.StartPointAttribute;

import java.awt.Point;
import java.util.Stack;

/**
 * The state of the current path. The current set of path segments are stored in a psuedo stack that
 * allows the caller to push/pop states and roll back to a previous saved state. As segments
 * are added to the path, they are stored as a somewhat abstract data structure, as different segments
 * require different sets of data.
 */

public class PathState extends PclState {
   private XlHandler xlHandler;
   private AttributeHolder attributes;
   private XlHandler.DataBuffer dataBuffer;

   /**
    * Scratch point that the add methods reuse to carry start and end points; it holds no state
    * between calls.
    */
   private Point currentPoint = new Point();

   /**
    * Scratch rectangle that box-shaped ops copy into, so that its left, top corner can become the
    * new position.
    */
   private Rect bounds = new Rect();

   /**
    * Holds the snapshots replaced by saveSnapshot; restoreSnapshot pops them last-in, first-out.
    */
   private Stack savedSnapshots = new Stack();

   /**
    * Point coordinates for all poly and curve ops, stored as x, y pairs; each op keeps an offset
    * into it, and entries from coordCount on are free.
    */
   private int coordBuffer[] = new int[100];

   private int coordCount = 0;

   /**
    * Every op added since init, in order; the entries from snapshot.opCount up to opCount form the
    * visible path.
    */
   private PathElement opElements[] = new PathElement[10];

   private int opCount = 0;

   private MoveOpPool moveOps = new MoveOpPool();

   private CurveOpPool curveOps = new CurveOpPool();

   private ClosePathOpPool closeOps = new ClosePathOpPool();

   /**
    * Yields the LineOp objects used by addPiePath.
    */
   private RectOpPool lineOps = new RectOpPool();

   /**
    * Yields the ArcOp objects used by addEllipsePath.
    */
   private LineOpPool arcOps = new LineOpPool();

   /**
    * Yields the RectOp objects used by both rectangle methods.
    */
   private PolyOpPool rectOps = new PolyOpPool();

   /**
    * Yields the PolyOp objects used by the line methods.
    */
   private ShapeOpPool polyOps = new ShapeOpPool();

   /**
    * Yields the ShapeOp objects pushed by closeSubpath.
    */
   private ArcOpPool shapeOps = new ArcOpPool();

   /**
    * Together with coordStart and coordEnd, describes the embedded points still to be decoded:
    * their encoding and the coordinate slots they go into.
    */
   private PclOption pointType;

   private int coordStart;

   private int coordEnd;

   /**
    * Set by the add methods just before load, because PolyOp and CurveOp copy it during load and
    * decodePoints reads it to decide whether to accumulate.
    */
   private boolean relative;

   /**
    * Base of the visible path; its counts mark where the current path begins in the op, coordinate
    * and pool storage.
    */
   private PathState.Snapshot snapshot;

   private AbstractBuilder builder;

   private GraphicsState graphicsState;

   
   public PathState( DriverContext driverContext ) {
      super( driverContext );
   }


   @Override
   public void init() {
      super.init();
      this.xlHandler = super.context.getXlHandler();
      this.attributes = this.xlHandler.getAttributes();
      this.dataBuffer = this.xlHandler.getDataBuffer();
      // Built before the field is assigned: with snapshot still null, the constructor records zero
      // counts and copies nothing, so the path starts empty.
      Snapshot initialSnapshot = new Snapshot();
      this.builder = super.context.getDrawBuilder();
      this.graphicsState = super.context.getGraphicsState();
      this.snapshot = initialSnapshot;
   }


   /**
    * Counts only the ops added since the current snapshot; for example, opCount 7 with a snapshot
    * taken at 4 gives 3.
    */
   public int getOpCount() {
      return this.opCount - this.snapshot.opCount;
   }


   /**
    * The index counts from the current snapshot's first op, so 0 is the first op of the visible
    * path.
    */
   public PathOperator getOp( int index ) {
      int count = this.getOpCount();
      if( index >= count ) {
         throw new IndexOutOfBoundsException(
            "PathOp " + index + " requested but there are only " + count + " available." );
      }

      return this.opElements[this.snapshot.opCount + index].asOperator();
   }


   /**
    * Copies the subpath start into the caller's point rather than handing out the snapshot's own
    * Point.
    */
   public void getSubpathStart( Point location ) {
      location.setLocation( this.snapshot.startPoint );
   }


   /**
    * Open from the first segment that marks a start until closeSubpath or applySnapshot clears it.
    */
   public boolean isSubpathOpen() {
      return this.snapshot.subpathOpen;
   }


   /**
    * Rolls back to the path as it was when saveSnapshot ran. applySnapshot first truncates
    * everything added since, then the previous snapshot becomes current again, and its range once
    * more covers the ops it had. With no saved snapshot, it only truncates.
    */
   public void restoreSnapshot() {
      this.applySnapshot();
      if( this.savedSnapshots.size() != 0 ) {
         this.snapshot = (PathState.Snapshot)this.savedSnapshots.pop();
      }

   }


   /**
    * The new Snapshot reads the old one while the field still points at it, records the current
    * counts and pushes copies of the visible ops after them, so later changes land on the copies
    * and can be discarded. Example: with ops 0 to 2 visible, the copies become ops 3 to 5 and the
    * new base is 3.
    */
   public void saveSnapshot() {
      Snapshot snap = new Snapshot();
      this.savedSnapshots.push( this.snapshot );
      this.snapshot = snap;
   }


   /**
    * Hook that logPath calls after writing the path; it does nothing here.
    */
   public void onPathEnd() {
   }


   /**
    * Claims the next reserved ints of coordBuffer and returns the first index. The buffer doubles
    * when too small, or grows to required + 10 when doubling is not enough: a length of 100 with
    * 90 used and 30 requested becomes 200, and with 300 requested it becomes 400. A negative
    * count, or a sum that wraps past Integer.MAX_VALUE, throws IllegalStateException.
    */
   private final int reserveCoords( int reserved ) {
      int start = this.coordCount;
      int required = start + reserved;
      if( reserved < 0 || required < start ) {
         throw new IllegalStateException( "Invalid coordinate count " + reserved );
      }

      if( this.coordBuffer.length < required ) {
         int newLength = this.coordBuffer.length << 1;
         if( newLength < required ) {
            newLength = required + 10;
         }

         int[] newBuffer = new int[newLength];
         if( start > 0 ) {
            System.arraycopy( this.coordBuffer, 0, newBuffer, 0, start );
         }

         this.coordBuffer = newBuffer;
      }

      this.coordCount += reserved;
      return start;
   }


   /**
    * Caps the count at Integer.MAX_VALUE >> 1 so that numPoints << 1, the number of ints reserved,
    * cannot overflow; negative counts throw too.
    */
   private static int checkPointCount( int numPoints ) {
      if( numPoints < 0 || numPoints > (Integer.MAX_VALUE >> 1) ) {
         throw new IllegalStateException( "Invalid NumberOfPoints " + numPoints );
      }

      return numPoints;
   }


   /**
    * Only the first segment of an open subpath sets the start; later segments leave it unchanged.
    */
   private final void markSubpathStart( Point start ) {
      if( !this.snapshot.subpathOpen ) {
         this.snapshot.subpathOpen = true;
         this.snapshot.startPoint.setLocation( start );
      }

   }


   /**
    * Doubles the array when it is full, then appends.
    */
   private final void pushOp( PathElement op ) {
      int count = this.opCount;
      if( this.opElements.length < count + 1 ) {
         PathElement[] newArray = new PathElement[this.opElements.length << 1];
         if( count > 0 ) {
            System.arraycopy( this.opElements, 0, newArray, 0, count );
         }

         this.opElements = newArray;
      }

      ++this.opCount;
      this.opElements[count] = op;
   }


   /**
    * Lists the brush and pen sources, then each visible op on its own line.
    */
   @Override
   public String toString() {
      StringBuffer buffer = new StringBuffer();
      buffer.append( "Path:\n" );
      buffer.append( super.context.getGraphicsState().getBrushSource().toString() );
      buffer.append( super.context.getGraphicsState().getPenSource().toString() );

      for( int index = 0; index < this.getOpCount(); ++index ) {
         buffer.append( this.getOp( index ).toString() );
         buffer.append( "\n" );
      }

      return buffer.toString();
   }


   /**
    * Adds a ShapeOp at the subpath start and moves the position back there. When no subpath is
    * open it does nothing, so two calls in a row add only one op.
    */
   public void closeSubpath() {
      if( this.snapshot.subpathOpen ) {
         ShapeOp shape = this.shapeOps.acquire();
         shape.setStartPoint( this.snapshot.startPoint );
         this.pushOp( shape );
         this.graphicsState.setPosition( this.snapshot.startPoint );
         this.snapshot.subpathOpen = false;
      }

   }


   /**
    * Truncates the ops, the coordinates and each pool back to the current snapshot's counts, which
    * leaves getOpCount at 0 and the subpath closed. Pool objects past the restored indices are
    * handed out again and overwritten by later loads, so ops obtained before this call do not keep
    * their contents.
    */
   public void applySnapshot() {
      this.coordCount = this.snapshot.coordCount;
      this.opCount = this.snapshot.opCount;
      this.moveOps.setIndex( this.snapshot.moveIndex );
      this.curveOps.setIndex( this.snapshot.curveIndex );
      this.closeOps.setIndex( this.snapshot.closeIndex );
      this.lineOps.setIndex( this.snapshot.lineIndex );
      this.arcOps.setIndex( this.snapshot.arcIndex );
      this.rectOps.setIndex( this.snapshot.rectIndex );
      this.polyOps.setIndex( this.snapshot.polyIndex );
      this.shapeOps.setIndex( this.snapshot.shapeIndex );
      this.snapshot.subpathOpen = false;
   }


   /**
    * Writes the path as a comment only when the dumper is enabled, then calls onPathEnd either
    * way.
    */
   public void logPath() {
      if( this.dumper.isEnabled() ) {
         this.dumper.writeComment( this.toString() );
      }

      this.onPathEnd();
   }


   /**
    * The MoveOp's own start point opens the subpath, and its end point becomes the new position.
    */
   public void addArcPath() {
      MoveOp moveOp = this.moveOps.acquire();
      moveOp.load();
      this.pushOp( moveOp );
      moveOp.getStartPoint( this.currentPoint );
      this.markSubpathStart( this.currentPoint );
      moveOp.getEndPoint( this.currentPoint );
      this.graphicsState.setPosition( this.currentPoint );
   }


   /**
    * relative must be set before load, which copies it. The subpath starts at the current
    * position, and the curve's end point becomes the new position.
    */
   public void addBezierPath() {
      CurveOp curve = this.curveOps.acquire();
      this.relative = false;
      curve.load();
      this.pushOp( curve );
      this.graphicsState.getPosition( this.currentPoint );
      this.markSubpathStart( this.currentPoint );
      curve.getEndPoint( this.currentPoint );
      this.graphicsState.setPosition( this.currentPoint );
   }


   public void addBezierRelPath() {
      CurveOp curve = this.curveOps.acquire();
      // Set before load so that the control and end points are offset from the current position.
      this.relative = true;
      curve.load();
      this.pushOp( curve );
      this.graphicsState.getPosition( this.currentPoint );
      this.markSubpathStart( this.currentPoint );
      // While the dataBuffer holds a command, the end point is left to decodePoints, which
      // sets the current position from the decoded points.
      if( !this.dataBuffer.hasCommand() ) {
         curve.getEndPoint( this.currentPoint );
         this.graphicsState.setPosition( this.currentPoint );
      }

   }


   /**
    * Emits a path holding only this chord: the first applySnapshot empties the visible path, the
    * chord is added and logged, and the second applySnapshot discards it again.
    */
   public void addChordAndLog() {
      this.applySnapshot();
      this.addChordPath();
      this.logPath();
      this.applySnapshot();
   }


   /**
    * Starts the subpath at the chord's start point; once copyTo has filled bounds, the position
    * moves to its left, top corner.
    */
   public void addChordPath() {
      ClosePathOp close = this.closeOps.acquire();
      close.load();
      this.pushOp( close );
      close.getStartPoint( this.currentPoint );
      this.markSubpathStart( this.currentPoint );
      close.copyTo( this.bounds );
      this.graphicsState.setPosition( this.bounds.left, this.bounds.top );
   }


   /**
    * Same rollback, add, log, rollback order as addChordAndLog.
    */
   public void addEllipseAndLog() {
      this.applySnapshot();
      this.addEllipsePath();
      this.logPath();
      this.applySnapshot();
   }


   /**
    * Unlike chords and arcs, ellipses do not open a subpath; the position goes to the box's left,
    * top corner.
    */
   public void addEllipsePath() {
      ArcOp arc = this.arcOps.acquire();
      arc.load();
      this.pushOp( arc );
      arc.copyTo( this.bounds );
      this.graphicsState.setPosition( this.bounds.left, this.bounds.top );
   }


   /**
    * Unlike addLineRelPath, sets the position from the op's end point even when embedded data is
    * pending.
    */
   public void addLinePath() {
      PolyOp poly = this.polyOps.acquire();
      this.relative = false;
      poly.load();
      this.pushOp( poly );
      this.graphicsState.getPosition( this.currentPoint );
      this.markSubpathStart( this.currentPoint );
      poly.getEndPoint( this.currentPoint );
      this.graphicsState.setPosition( this.currentPoint );
   }


   public void addLineRelPath() {
      PolyOp poly = this.polyOps.acquire();
      this.relative = true;
      poly.load();
      this.pushOp( poly );
      this.graphicsState.getPosition( this.currentPoint );
      this.markSubpathStart( this.currentPoint );
      // As in addBezierRelPath, decodePoints sets the position when embedded data is pending.
      if( !this.dataBuffer.hasCommand() ) {
         poly.getEndPoint( this.currentPoint );
         this.graphicsState.setPosition( this.currentPoint );
      }

   }


   public void addPieAndLog() {
      this.applySnapshot();
      this.addPiePath();
      this.logPath();
      this.applySnapshot();
   }


   /**
    * Pie ops do not open a subpath; the position moves to the box's left, top corner.
    */
   public void addPiePath() {
      LineOp line = this.lineOps.acquire();
      line.load();
      this.pushOp( line );
      line.copyTo( this.bounds );
      this.graphicsState.setPosition( this.bounds.left, this.bounds.top );
   }


   /**
    * Like the other AndLog methods, logs a path holding only this one shape and then discards it.
    */
   public void addRectangleAndLog() {
      this.applySnapshot();
      this.addRectanglePath();
      this.logPath();
      this.applySnapshot();
   }


   /**
    * setRounded must come before load, which reads the flag to decide whether EllipseDimension is
    * required.
    */
   public void addRectanglePath() {
      RectOp rect = this.rectOps.acquire();
      rect.setRounded( false );
      rect.load();
      this.pushOp( rect );
      rect.copyTo( this.bounds );
      this.graphicsState.setPosition( this.bounds.left, this.bounds.top );
   }


   public void addRoundRectangleAndLog() {
      this.applySnapshot();
      this.addRoundRectanglePath();
      this.logPath();
      this.applySnapshot();
   }


   public void addRoundRectanglePath() {
      RectOp rect = this.rectOps.acquire();
      rect.setRounded( true );
      rect.load();
      this.pushOp( rect );
      rect.copyTo( this.bounds );
      this.graphicsState.setPosition( this.bounds.left, this.bounds.top );
   }


   /**
    * Delegates to the handler; the path is left unchanged.
    */
   public void layoutText() {
      this.xlHandler.layoutText();
   }


   /**
    * Decodes the embedded point data into the coordinate buffer, accumulating the values when the
    * points are relative.
    */
   public void decodePoints() {
      // The pointType value picks how each coordinate is encoded: 0 is one unsigned byte, 1 is one
      // signed byte, 2 is an unsigned 16-bit value and 3 is a signed 16-bit value. A mask of -1
      // keeps the sign. pointType, coordStart and coordEnd come from the last PolyOp or CurveOp
      // load that read NumberOfPoints, so this must run after such a load.
      int byteMask = -1;
      // These accumulate the decoded values; for relative points they start at the current
      // position.
      int startX = 0;
      int startY = 0;
      if( this.relative ) {
         this.graphicsState.getPosition( this.currentPoint );
         startX = this.currentPoint.x;
         startY = this.currentPoint.y;
      }

      byte[] data = this.dataBuffer.getBytes();
      int length = this.dataBuffer.getLength();
      boolean oneByte = true;
      // Any value not listed keeps the default of one signed byte.
      switch( this.pointType.getValue() ) {
         case PclConstants.DATA_TYPE_UBYTE:
            byteMask = 255;
            break;
         case PclConstants.DATA_TYPE_UINT16:
            byteMask = 65535;
            oneByte = false;
            break;
         // SINT16 falls into SBYTE, which does nothing, so it keeps the mask of -1 and only
         // switches to two-byte values.
         case PclConstants.DATA_TYPE_SINT16:
            oneByte = false;
         case PclConstants.DATA_TYPE_SBYTE:
      }

      int bufferPos = this.coordStart;
      // Writing stops at coordEnd or at the end of the buffer, and reading stops once a full pair
      // no longer remains in the data, whichever comes first.
      int coordLimit = Math.min( this.coordEnd, this.coordBuffer.length );
      int dataPos;
      if( oneByte ) {
         // Example with UBYTE, relative data, position (100, 50) and bytes 10, 5, 20, 250: the
         // stored pairs are (110, 55), then (130, 305); with SBYTE the 250 reads as -6, giving
         // (130, 49). Absolute points reset the sums for each pair.
         for( dataPos = 0; dataPos + 1 < length && bufferPos + 1 < coordLimit; ) {
            if( !this.relative ) {
               startX = 0;
               startY = 0;
            }

            startX += data[dataPos++] & byteMask;
            startY += data[dataPos++] & byteMask;
            this.coordBuffer[bufferPos++] = startX;
            this.coordBuffer[bufferPos++] = startY;
         }
      } else if( this.xlHandler.isDataHighByteFirst() ) {
         for( dataPos = 0; dataPos + 3 < length && bufferPos + 1 < coordLimit; ) {
            if( !this.relative ) {
               startX = 0;
               startY = 0;
            }

            // High byte first, so bytes 0x01, 0x2C give 300. The mask applies to the whole sum,
            // since + binds tighter than &: bytes 0xFF, 0xFF give -256 + 255 = -1, which stays -1
            // for SINT16 and becomes 65535 for UINT16.
            startX += (data[dataPos] << 8) + (data[dataPos + 1] & 255) & byteMask;
            dataPos += 2;
            startY += (data[dataPos] << 8) + (data[dataPos + 1] & 255) & byteMask;
            dataPos += 2;
            this.coordBuffer[bufferPos++] = startX;
            this.coordBuffer[bufferPos++] = startY;
         }
      } else {
         for( dataPos = 0; dataPos + 3 < length && bufferPos + 1 < coordLimit; ) {
            if( !this.relative ) {
               startX = 0;
               startY = 0;
            }

            // Low byte first: the second byte of each value is the high byte, so bytes 0x2C, 0x01
            // give 300.
            startX += (data[dataPos + 1] << 8) + (data[dataPos] & 255) & byteMask;
            dataPos += 2;
            startY += (data[dataPos + 1] << 8) + (data[dataPos] & 255) & byteMask;
            dataPos += 2;
            this.coordBuffer[bufferPos++] = startX;
            this.coordBuffer[bufferPos++] = startY;
         }
      }

      // The position ends at the last decoded point; when no pair is decoded, it stays at the
      // start for relative data and becomes (0, 0) for absolute data.
      this.graphicsState.setPosition( startX, startY );
   }


   /**
    * Marks a subpath close; its only data is the start point it closes back to, which copy carries
    * over.
    */
   public class ShapeOp extends CloseOp implements PathElement {
      public PathElement copy() {
         ShapeOp copy = PathState.this.shapeOps.acquire();
         this.getStartPoint( copy.startPoint );
         return copy;
      }


      public PathOperator asOperator() {
         return this;
      }


      public void setStartPoint( Point location ) {
         this.startPoint.setLocation( location );
      }
   }

   /**
    * Rectangle op. load reads the four BoundingBox ints as left, top, right, bottom, and reads the
    * corner ellipse size only when rounded is set.
    */
   public class RectOp extends com.selverix.d2e.transform.component.pcl.driver.state.RectOp implements PathElement {
      public PathElement copy() {
         RectOp copy = PathState.this.rectOps.acquire();
         this.copyTo( copy );
         return copy;
      }


      public PathOperator asOperator() {
         return this;
      }


      final void setRounded( boolean active ) {
         this.rounded = active;
      }


      final void load() {
         BoundingBoxAttribute bbox = PathState.this.attributes.getBoundingBox();
         PathState.this.xlHandler.requireAttribute( bbox );
         this.left = bbox.getFirstInt();
         this.right = bbox.getThirdInt();
         this.top = bbox.getSecondInt();
         this.bottom = bbox.getFourthInt();
         if( this.rounded ) {
            EllipseDimensionAttribute ellipseDimension = PathState.this.attributes.getEllipseDimension();
            PathState.this.xlHandler.requireAttribute( ellipseDimension );
            this.ellipseWidth = ellipseDimension.getX();
            this.ellipseHeight = ellipseDimension.getY();
         }
      }
   }

   public class PolyOp extends com.selverix.d2e.transform.component.pcl.driver.state.LineOp implements PathElement {
      /**
       * Reserves numPoints pairs for the copy and passes their start to copyTo, so the copy's
       * points do not share slots with this op's points.
       */
      public PathElement copy() {
         PolyOp copy = PathState.this.polyOps.acquire();
         int start = PathState.this.reserveCoords( this.getNumPoints() << 1 );
         this.copyTo( copy, PathState.this.coordBuffer, start );
         return copy;
      }


      public PathOperator asOperator() {
         return this;
      }


      /**
       * With EndPoint present, the op holds one point, offset from the current point when
       * relative: a start of (100, 50) and an end of (10, -5) give (110, 45). Otherwise
       * NumberOfPoints pairs are reserved and the command is set so decodePoints fills them
       * later.
       */
      final void load() {
         this.relative = PathState.this.relative;
         PathState.this.graphicsState.getPosition( this.startPoint );
         EndPointAttribute endPoint = PathState.this.attributes.getEndPoint();
         if( endPoint.isPresent() ) {
            this.numPoints = 1;
            this.offset = PathState.this.reserveCoords( 2 );
            this.points = PathState.this.coordBuffer;
            int x = endPoint.getX();
            int y = endPoint.getY();
            if( this.isRelative() ) {
               x += this.startPoint.x;
               y += this.startPoint.y;
            }

            this.points[this.offset] = x;
            this.points[this.offset + 1] = y;
         } else {
            NumberOfPointsAttribute numPoints = PathState.this.attributes.getNumberOfPoints();
            PointTypeAttribute pointType = PathState.this.attributes.getPointType();
            PathState.this.xlHandler.requireAttribute( numPoints );
            PathState.this.xlHandler.requireAttribute( pointType );
            // checkPointCount keeps numPoints << 1 from overflowing in the reservation below.
            this.numPoints = checkPointCount( numPoints.getValue() );
            this.offset = PathState.this.reserveCoords( this.numPoints << 1 );
            this.points = PathState.this.coordBuffer;
            PathState.this.pointType = pointType.getEnumValue();
            // decodePoints writes only between coordStart and coordEnd.
            PathState.this.coordStart = this.offset;
            PathState.this.coordEnd = this.offset + (this.numPoints << 1);
            if( this.isRelative() ) {
               // The command tells the handler which kind of embedded data follows; the relative
               // add methods test hasCommand to leave the end position to decodePoints.
               PathState.this.dataBuffer.setCommand( XlHandler.EmbeddedDataType.LINE_REL_PATH );
            } else {
               PathState.this.dataBuffer.setCommand( XlHandler.EmbeddedDataType.LINE_PATH );
            }

            PathState.this.dataBuffer.setComplete( true );
         }

      }
   }

   /**
    * Ellipse op: only the bounding box is read, in the same order as RectOp.
    */
   public class ArcOp extends EllipseOp implements PathElement {
      public PathElement copy() {
         ArcOp copy = PathState.this.arcOps.acquire();
         this.copyTo( copy );
         return copy;
      }


      public PathOperator asOperator() {
         return this;
      }


      final void load() {
         BoundingBoxAttribute bbox = PathState.this.attributes.getBoundingBox();
         PathState.this.xlHandler.requireAttribute( bbox );
         this.left = bbox.getFirstInt();
         this.right = bbox.getThirdInt();
         this.top = bbox.getSecondInt();
         this.bottom = bbox.getFourthInt();
      }
   }

   public class LineOp extends PieOp implements PathElement {
      public PathElement copy() {
         LineOp copy = PathState.this.lineOps.acquire();
         this.copyTo( copy );
         return copy;
      }


      public PathOperator asOperator() {
         return this;
      }


      /**
       * Pie op: requireAttribute runs for BoundingBox, StartPoint and EndPoint before any value is
       * read.
       */
      final void load() {
         BoundingBoxAttribute bbox = PathState.this.attributes.getBoundingBox();
         StartPointAttribute startPoint = PathState.this.attributes.getStartPoint();
         EndPointAttribute endPoint = PathState.this.attributes.getEndPoint();
         PathState.this.xlHandler.requireAttribute( bbox );
         PathState.this.xlHandler.requireAttribute( startPoint );
         PathState.this.xlHandler.requireAttribute( endPoint );
         this.left = bbox.getFirstInt();
         this.right = bbox.getThirdInt();
         this.top = bbox.getSecondInt();
         this.bottom = bbox.getFourthInt();
         this.endX = endPoint.getX();
         this.endY = endPoint.getY();
         this.startX = startPoint.getX();
         this.startY = startPoint.getY();
      }
   }

   public class CurveOp extends BezierOp implements PathElement {
      /**
       * A single curve, with numPoints 0, holds no coordinates, so no space is reserved and copyTo
       * gets null.
       */
      public PathElement copy() {
         CurveOp copy = PathState.this.curveOps.acquire();
         if( this.getNumPoints() > 0 ) {
            int start = PathState.this.reserveCoords( this.getNumPoints() * 2 );
            this.copyTo( copy, PathState.this.coordBuffer, start );
         } else {
            this.copyTo( copy, null, 0 );
         }

         return copy;
      }


      public PathOperator asOperator() {
         return this;
      }


      /**
       * With ControlPoint1 present, the curve is one segment whose control and end points come
       * from the attributes, and ControlPoint2 and EndPoint are then required. When relative, they
       * are offset from the current position: a start of (100, 50) and an end of (10, 20) give
       * (110, 70). Otherwise it reserves NumberOfPoints pairs for decodePoints, as PolyOp does.
       */
      final void load() {
         this.relative = PathState.this.relative;
         PathState.this.graphicsState.getPosition( this.startPoint );
         ControlPoint1Attribute controlOne = PathState.this.attributes.getControlPoint1();
         if( controlOne.isPresent() ) {
            ControlPoint2Attribute controlTwo = PathState.this.attributes.getControlPoint2();
            EndPointAttribute endPoint = PathState.this.attributes.getEndPoint();
            PathState.this.xlHandler.requireAttribute( controlTwo );
            PathState.this.xlHandler.requireAttribute( endPoint );
            this.control1X = controlOne.getX();
            this.control1Y = controlOne.getY();
            this.control2X = controlTwo.getX();
            this.control2Y = controlTwo.getY();
            this.endX = endPoint.getX();
            this.endY = endPoint.getY();
            if( this.isRelative() ) {
               this.control1X += this.startPoint.x;
               this.control1Y += this.startPoint.y;
               this.control2X += this.startPoint.x;
               this.control2Y += this.startPoint.y;
               this.endX += this.startPoint.x;
               this.endY += this.startPoint.y;
            }

            // numPoints 0 marks a single curve given by the control and end points.
            this.numPoints = 0;
         } else {
            NumberOfPointsAttribute numPoints = PathState.this.attributes.getNumberOfPoints();
            PointTypeAttribute pointType = PathState.this.attributes.getPointType();
            PathState.this.xlHandler.requireAttribute( numPoints );
            PathState.this.xlHandler.requireAttribute( pointType );
            this.numPoints = checkPointCount( numPoints.getValue() );
            this.offset = PathState.this.reserveCoords( this.numPoints * 2 );
            this.points = PathState.this.coordBuffer;
            PathState.this.pointType = pointType.getEnumValue();
            PathState.this.coordStart = this.offset;
            PathState.this.coordEnd = this.offset + this.numPoints * 2;
            if( this.isRelative() ) {
               PathState.this.dataBuffer.setCommand( XlHandler.EmbeddedDataType.BEZIER_REL_PATH );
            } else {
               PathState.this.dataBuffer.setCommand( XlHandler.EmbeddedDataType.BEZIER_PATH );
            }

            PathState.this.dataBuffer.setComplete( true );
         }

      }
   }

   public class ClosePathOp extends ChordOp implements PathElement {
      public PathElement copy() {
         ClosePathOp copy = PathState.this.closeOps.acquire();
         this.copyTo( copy );
         return copy;
      }


      public PathOperator asOperator() {
         return this;
      }


      /**
       * Chord op, loading the same three attributes as LineOp.
       */
      final void load() {
         BoundingBoxAttribute bbox = PathState.this.attributes.getBoundingBox();
         StartPointAttribute startPoint = PathState.this.attributes.getStartPoint();
         EndPointAttribute endPoint = PathState.this.attributes.getEndPoint();
         PathState.this.xlHandler.requireAttribute( bbox );
         PathState.this.xlHandler.requireAttribute( startPoint );
         PathState.this.xlHandler.requireAttribute( endPoint );
         this.left = bbox.getFirstInt();
         this.right = bbox.getThirdInt();
         this.top = bbox.getSecondInt();
         this.bottom = bbox.getFourthInt();
         this.endX = endPoint.getX();
         this.endY = endPoint.getY();
         this.startX = startPoint.getX();
         this.startY = startPoint.getY();
      }
   }

   public class MoveOp extends com.selverix.d2e.transform.component.pcl.driver.state.ArcOp implements PathElement {
      public PathElement copy() {
         MoveOp copy = PathState.this.moveOps.acquire();
         this.copyTo( copy );
         return copy;
      }


      public PathOperator asOperator() {
         return this;
      }


      /**
       * ArcDirection is optional: only its CLOCK_WISE value sets clockwise, and when it is absent
       * clockwise is false.
       */
      final void load() {
         BoundingBoxAttribute bbox = PathState.this.attributes.getBoundingBox();
         StartPointAttribute startPoint = PathState.this.attributes.getStartPoint();
         EndPointAttribute endPoint = PathState.this.attributes.getEndPoint();
         ArcDirectionAttribute arcDirection = PathState.this.attributes.getArcDirection();
         PathState.this.xlHandler.requireAttribute( bbox );
         PathState.this.xlHandler.requireAttribute( startPoint );
         PathState.this.xlHandler.requireAttribute( endPoint );
         this.left = bbox.getFirstInt();
         this.right = bbox.getThirdInt();
         this.top = bbox.getSecondInt();
         this.bottom = bbox.getFourthInt();
         this.endX = endPoint.getX();
         this.endY = endPoint.getY();
         this.startX = startPoint.getX();
         this.startY = startPoint.getY();
         if( arcDirection.isPresent() ) {
            this.clockwise = arcDirection.getValue() == PclConstants.CLOCK_WISE;
         } else {
            this.clockwise = false;
         }

      }
   }

   /**
    * Yields PolyOp objects. It reuses the object at index when one exists and creates one
    * otherwise, and grows the array by 10 when index reaches its length. Rewinding with setIndex
    * makes the earlier objects available again.
    */
   public class ShapeOpPool extends PoolBase {
      public PolyOp[] items = new PolyOp[10];


      public PolyOp acquire() {
         PolyOp op = null;
         if( this.index >= this.items.length ) {
            PolyOp[] newArray = new PolyOp[this.items.length + 10];
            System.arraycopy( this.items, 0, newArray, 0, this.index );
            this.items = newArray;
         }

         op = this.items[this.index];
         if( op == null ) {
            op = PathState.this.new PolyOp();
            this.items[this.index] = op;
         }

         ++this.index;
         return op;
      }
   }

   /**
    * Yields RectOp objects, with the same reuse and growth as ShapeOpPool.
    */
   public class PolyOpPool extends PoolBase {
      public RectOp[] items = new RectOp[10];


      public RectOp acquire() {
         RectOp op = null;
         if( this.index >= this.items.length ) {
            RectOp[] newArray = new RectOp[this.items.length + 10];
            System.arraycopy( this.items, 0, newArray, 0, this.index );
            this.items = newArray;
         }

         op = this.items[this.index];
         if( op == null ) {
            op = PathState.this.new RectOp();
            this.items[this.index] = op;
         }

         ++this.index;
         return op;
      }
   }

   /**
    * Yields ArcOp objects, with the same reuse and growth as ShapeOpPool.
    */
   public class LineOpPool extends PoolBase {
      public ArcOp[] items = new ArcOp[10];


      public ArcOp acquire() {
         ArcOp op = null;
         if( this.index >= this.items.length ) {
            ArcOp[] newArray = new ArcOp[this.items.length + 10];
            System.arraycopy( this.items, 0, newArray, 0, this.index );
            this.items = newArray;
         }

         op = this.items[this.index];
         if( op == null ) {
            op = PathState.this.new ArcOp();
            this.items[this.index] = op;
         }

         ++this.index;
         return op;
      }
   }

   /**
    * Yields LineOp objects, with the same reuse and growth as ShapeOpPool.
    */
   public class RectOpPool extends PoolBase {
      public LineOp[] items = new LineOp[10];


      public LineOp acquire() {
         LineOp op = null;
         if( this.index >= this.items.length ) {
            LineOp[] newArray = new LineOp[this.items.length + 10];
            System.arraycopy( this.items, 0, newArray, 0, this.index );
            this.items = newArray;
         }

         op = this.items[this.index];
         if( op == null ) {
            op = PathState.this.new LineOp();
            this.items[this.index] = op;
         }

         ++this.index;
         return op;
      }
   }

   /**
    * Yields ShapeOp objects, with the same reuse and growth as ShapeOpPool.
    */
   public class ArcOpPool extends PoolBase {
      public ShapeOp[] items = new ShapeOp[10];


      public ShapeOp acquire() {
         ShapeOp op = null;
         if( this.index >= this.items.length ) {
            ShapeOp[] newArray = new ShapeOp[this.items.length + 10];
            System.arraycopy( this.items, 0, newArray, 0, this.index );
            this.items = newArray;
         }

         op = this.items[this.index];
         if( op == null ) {
            op = PathState.this.new ShapeOp();
            this.items[this.index] = op;
         }

         ++this.index;
         return op;
      }
   }

   /**
    * Yields ClosePathOp objects, with the same reuse and growth as ShapeOpPool.
    */
   public class ClosePathOpPool extends PoolBase {
      public ClosePathOp[] items = new ClosePathOp[10];


      public ClosePathOp acquire() {
         ClosePathOp op = null;
         if( this.index >= this.items.length ) {
            ClosePathOp[] newArray = new ClosePathOp[this.items.length + 10];
            System.arraycopy( this.items, 0, newArray, 0, this.index );
            this.items = newArray;
         }

         op = this.items[this.index];
         if( op == null ) {
            op = PathState.this.new ClosePathOp();
            this.items[this.index] = op;
         }

         ++this.index;
         return op;
      }
   }

   /**
    * Yields CurveOp objects, with the same reuse and growth as ShapeOpPool.
    */
   public class CurveOpPool extends PoolBase {
      public CurveOp[] items = new CurveOp[10];


      public CurveOp acquire() {
         CurveOp op = null;
         if( this.index >= this.items.length ) {
            CurveOp[] newArray = new CurveOp[this.items.length + 10];
            System.arraycopy( this.items, 0, newArray, 0, this.index );
            this.items = newArray;
         }

         op = this.items[this.index];
         if( op == null ) {
            op = PathState.this.new CurveOp();
            this.items[this.index] = op;
         }

         ++this.index;
         return op;
      }
   }

   /**
    * Yields MoveOp objects, with the same reuse and growth as ShapeOpPool.
    */
   public class MoveOpPool extends PoolBase {
      public MoveOp[] items = new MoveOp[10];


      public MoveOp acquire() {
         MoveOp op = null;
         if( this.index >= this.items.length ) {
            MoveOp[] newArray = new MoveOp[this.items.length + 10];
            System.arraycopy( this.items, 0, newArray, 0, this.index );
            this.items = newArray;
         }

         op = this.items[this.index];
         if( op == null ) {
            op = PathState.this.new MoveOp();
            this.items[this.index] = op;
         }

         ++this.index;
         return op;
      }
   }

   /**
    * index is the number of objects handed out since the last rewind; Snapshot saves it and
    * applySnapshot restores it.
    */
   public class PoolBase {
      public int index = 0;


      public void setIndex( int newIndex ) {
         this.index = newIndex;
      }


      public int getIndex() {
         return this.index;
      }
   }

   /**
    * Rollback point: the counts of ops, coordinates and pool objects in use when it was taken,
    * plus the subpath start and open flag copied from the snapshot it replaces.
    */
   private class Snapshot {
      int coordCount;
      int opCount;
      int moveIndex;
      int curveIndex;
      int closeIndex;
      int lineIndex;
      int arcIndex;
      int rectIndex;
      int polyIndex;
      int shapeIndex;
      Point startPoint = new Point();
      boolean subpathOpen;


      Snapshot() {
         if( PathState.this.snapshot != null ) {
            this.coordCount = PathState.this.coordCount;
            this.moveIndex = PathState.this.moveOps.getIndex();
            this.curveIndex = PathState.this.curveOps.getIndex();
            this.closeIndex = PathState.this.closeOps.getIndex();
            this.lineIndex = PathState.this.lineOps.getIndex();
            this.arcIndex = PathState.this.arcOps.getIndex();
            this.rectIndex = PathState.this.rectOps.getIndex();
            this.polyIndex = PathState.this.polyOps.getIndex();
            this.shapeIndex = PathState.this.shapeOps.getIndex();
            this.startPoint.setLocation( PathState.this.snapshot.startPoint );
            this.subpathOpen = PathState.this.snapshot.subpathOpen;
            int opCount = PathState.this.getOpCount();
            // Recorded before the copies below are pushed, like the pool indices and coordCount
            // above, so the copies count as this snapshot's own ops and a rollback removes them.
            this.opCount = PathState.this.opCount;

            for( int index = 0; index < opCount; ++index ) {
               PathState.this.pushOp( PathState.this.opElements[PathState.this.snapshot.opCount + index].copy() );
            }
         }

      }
   }
   /**
    * Implemented by each op type here: copy returns a duplicate drawn from the matching pool, and
    * asOperator gives the op as the PathOperator that getOp returns.
    */
   public interface PathElement {
      PathElement copy();


      PathOperator asOperator();
   }
}

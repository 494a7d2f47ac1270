/*
 * Builds printer command bytes and writes each one at once to the output stream of the Bluetooth
 * socket passed to the constructor. Nothing is buffered, so the printer receives bytes in the
 * order the methods are called, and a setting must be sent before the text it applies to. Text
 * settings go out as three-byte commands whose last byte is the caller's value. Images and text
 * rendered as bitmaps pass through getResizedBitmap and then PrintRasterImage before their raster
 * bytes are written. printBarcode sends the height and HRI-position commands and then the packet
 * built by createBarcodePacket.
 */
package BriraVel.mylibrary;

import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.hardware.usb.UsbDevice;

import java.io.IOException;
import java.net.Socket;

public class BriraVelPrinter {
	
	 /** The initialize_printer. */
    public static final byte[] Initialize_printer = new byte[]{
            0x1B, 0x40};

    /** Select print modes(Using ESC ! n command). */
    public static final byte Double_Underline = (byte) 128;
    /**
     * These mode values are single bits, so they can be OR-ed into one byte for POS_Set_Char_Mode;
     * for example Bold | Double_width is 0x28 and is sent as 1B 21 28. Char_selection_byte_10 has
     * the same value as Double_Height.
     */
    public static final byte Double_width = 0x20;
    public static final byte Double_Height = 0x10;
    public static final byte Char_selection_byte_10 = 0x10;
    public static final byte Bold = 0x08;

    /**
     * None of these three font values is used by any method here; callers pass them as plain
     * bytes.
     */
    public static final byte FONT_Tahoma = 0x01;
    public static final byte FONT_Calibri = 0x02;
    public static final byte FONT_Verdana = 0x03;

    /** Change Character Font(using ESC M n command) */
    public final byte FONT_Normal = 0;

    /** The Font_001. */
    public static final byte FONT_001 = 0x03;

    /** The Font_002. */
    public static final byte FONT_002 = 0x14;

    /** The Font_003. */
    public static final byte FONT_003 = 0x16;
    
  	/**
  	 * Values for the last byte of the command written by POS_Set_Text_alingment.
  	 */
  	public static final byte LEFT = 0x00; 
  	public static final byte CENTER = 0x01;
  	public static final byte RIGHT = 0x02;
  	
    /*********************************************************************
     * Logo selection
     ********************************************************************/
    /** The image left alignment. */
    public static final byte IMAGE_LEFT_ALIGNMENT = 0x6c;
    
    /** The image right alignment. */
    public static final byte IMAGE_RIGHT_ALIGNMENT = 0x72;
    
    /** The image center alignment. */
    public static final byte IMAGE_CENTER_ALIGNMENT = 0x63;
    
    /**
     * The Constant CARRIAGE_RETURN.
     */
    private static final byte CARRIAGE_RETURN = 0x0D;
    
    /**
     * The Constant LINE_FEED.
     */
    private static final byte LINE_FEED = 0x0A;
    /**
     * Width in characters that getResizedBitmap multiplies by 8 to get its target width in pixels:
     * 48 * 8 = 384.
     */
    int effectivePrintWidth = 48;
    
    /**
     * Every output method writes through this socket; the methods that check it for null return
     * silently, and the others dereference it.
     */
    BluetoothSocket bluetoothSocket;
    Context context;
    
    Context m_Context;
    
    /**
     * The socket must already be connected, because no method here opens it.
     */
    public BriraVelPrinter(BluetoothSocket bsocket) {
    		bluetoothSocket = bsocket;
    }

    public BriraVelPrinter(Socket bsocket) {
	}
    
    Socket socket;
    
	public enum BARCODE_TYPE {
		UPCA,
		UPCE,
		EAN13,
		EAN8,
		CODE39,
		CODE128
	};
	
	public enum CHAR_POSITION {
		POS_ABOVE,
		POS_BELOW,
		POS_BOTH,
		POS_NONE
	};
	
	public enum BARCODE_HEIGHT {
		HT_SMALL,
		HT_MEDIUM,
		HT_LARGE
	};

    UsbDevice dev = null;

    public byte[] ESC_font = {0x1B};
    public byte[] ESC_alignmenText = {0x61};

    public byte[] ESC_Bold_text = {0x1B, 0x21, 0x01};

    public byte[] Change_Character_Font = {0x1B, 0x4D, 0x00};

    public byte[] Character_Size = {0x1D, 0x21, 0x00};

    public byte[] Black_Reverse_Printing = {0x1D, 0x42, 0x00};

    public byte[] Horizontal_Tab = {0x09};

    public byte[] Autocut_Cmd = {0x1D, 0x56, 0x00};

    public byte[] Cash_Drawer = {0x1B, 0x70, 0x00, 0x00, 0x00};

    public byte[] Line_Spacing = {0x1B, 0x33};

    public byte[] LF = {0x0A};

    public byte[] CR = {0x0D};
    
    private final byte BARCODE_TYPE_UPCA = 0x41; //65;
    private final byte BARCODE_TYPE_UPCE = 0x42; //66;
    private final byte BARCODE_TYPE_EAN13 = 0x43; //67;
    private final byte BARCODE_TYPE_EAN8 = 0x44; //68;
    private final byte BARCODE_TYPE_CODE39 = 0x45; //69;
    private final byte BARCODE_TYPE_CODE128 = 0x73; //115;
    
    private byte[] HEIGHT_SMALL = {0x1D, 0x68, 0x50}; // h=80
    private byte[] HEIGHT_MEDIUM = {0x1D, 0x68, 0x65}; // h=101
    private byte[] HEIGHT_LARGE = {0x1D, 0x68, 0x75}; // h=117
    
    private byte[] HRI_CHAR_ABOVE = {0x1D, 0x48, 0x01};
    private byte[] HRI_CHAR_BELOW = {0x1D, 0x48, 0x02};
    private  byte[] HRI_CHAR_BOTH = {0x1D, 0x48, 0x03};
    private byte[] HRI_CHAR_NONE = {0x1D, 0x48, 0x00};
    
    /**
     * Unlike POS_Set_Char_Font, this method logs a write failure and rethrows it to the caller.
     */
    public void POS_Set_Char_Mode(byte value) throws IOException {
        byte[] cmd = {0x1B, 0x21, 0};
        cmd[2] = value;
        try {
            bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        }
    }
    
    /**
     * A write failure is only logged here, so the caller is not told that the font change never
     * reached the printer.
     */
    public void POS_Set_Char_Font(byte value) {
        byte[] cmd = {0x1B, 0x4D, 0};
        cmd[2] = value;
        try {
            bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The caller's value becomes the third byte unchanged; a write failure is logged and not
     * rethrown, despite the throws clause.
     */
    public void POS_set_text_Emphasized (byte value) throws IOException {
		byte[] cmd = { 0x1B, 0x45, 0};
		cmd[2] = value;
        try {
            bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
    
    /**
     * Only the two bytes of Line_Spacing are sent, with no value byte after them; any failure
     * propagates because there is no try block.
     */
    public void POS_LineSpacing() throws IOException {
		byte[] cmd = byteArraysToBytes(new byte[][] { Line_Spacing });
        bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
	}

    /**
     * The spacing byte is sent as given, and a failure is swallowed after logging.
     */
    public void POS_Right_CharSpacing (byte len) throws IOException {
		byte[] cmd = { 0x1B, 0x20, 0};
        cmd[2] = len;
        try {
            bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
	}
    
    /**
     * The distance byte goes out as the third byte of the command; a write failure is logged, not
     * rethrown.
     */
    public void POS_FeedPaper(byte distance) throws IOException {
		byte[] cmd = { 0x1B, 0x4A, 0};
        cmd[2] = distance;
        try {
            bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
        } catch (IOException e) {
            e.printStackTrace();
        }      
	}
    
    public void POS_Set_Text_alingment(byte alingment) {
        byte[] cmd = {0x1B, 0x61, 0};
        cmd[2] = alingment;
        try {
            bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public void POS_set_text_Underline(byte modal) throws IOException{
    	byte[] cmd = {0x1B, 0x2D, 0};
    	cmd[2] = modal;
        try {
            bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Writes the same command bytes as the Character_Size field, with the caller's size as the
     * last byte.
     */
    public void POS_text_Character_Spacing(byte size) throws IOException{
    	byte[] cmd = {0x1D, 0x21, 0};
    	cmd[2] = size;
        try {
            bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public void POS_text_Reverse_Printing(byte modal) throws IOException{
    	byte[] cmd = {0x1D, 0x42, 0};
    	cmd[2] = modal;
        try {
            bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The two bytes of Initialize_printer are copied through byteArraysToBytes and written;
     * IOException reaches the caller.
     */
    public void Initialize_Printer() throws IOException {
		byte[] cmd = byteArraysToBytes(new byte[][] { Initialize_printer });
        bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
	}
    
    /**
     * Writes CR followed by LF as one three-step-free two-byte write: 0D 0A.
     */
    public void FeedLine() throws IOException {
		byte[] cmd = byteArraysToBytes(new byte[][] { CR, LF });
        bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
	}
    
  public void AutoCut() throws IOException {
		byte[] cmd = byteArraysToBytes(new byte[][] { Autocut_Cmd });
        bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
	}
  
  /**
   * The text is drawn into a bitmap, then turned 180 degrees so that it comes out upside down on
   * the paper.
   */
  public void POS_text_Invert_text (String text) throws IOException {
	  	Converter conv = new Converter();
	  	Bitmap b = conv.textAsBitmap(text, 30, 5, Color.BLACK, Typeface.MONOSPACE);
	  	Matrix matrix = new Matrix(); 
	  	matrix.postRotate(180); 
	  	Bitmap rotatedBitmap = Bitmap.createBitmap(b , 0, 0, b.getWidth(), b.getHeight(), matrix, true); 
	  	// getResizedBitmap may recycle rotatedBitmap, so neither b nor rotatedBitmap should be
	  	// used after this line.
	  	PrintRasterImage image = new PrintRasterImage(getResizedBitmap(rotatedBitmap));
	  	image.PrepareImage(PrintRasterImage.dither.floyd_steinberg, 128);
	  	byte[] cmd = image.getPrintImageData();
		  
        try {
            bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
        } catch (IOException e) {
            // A failed write prints a short message and is not rethrown.
            System.out.print("IOException "); 
        }
  }
  
  public void sendByte(byte messagetoSend) throws IOException {
	  bluetoothSocket.getOutputStream().write(messagetoSend);
  }
  
  public void sendByteArrayBT (byte[] messagetoSend) throws IOException {
	  bluetoothSocket.getOutputStream().write(messagetoSend, 0, messagetoSend.length);
  }

  
  /**
   * Writes one LINE_FEED byte per call to write; zero or a negative count writes nothing.
   */
  public void setLineFeed(int numFeeds) throws IOException {
	  for (int i=0; i<numFeeds; i++) {
		  bluetoothSocket.getOutputStream().write(LINE_FEED);
	  }
  }
  
  public void setCarriageReturn() throws IOException {
	  bluetoothSocket.getOutputStream().write(LINE_FEED);
  }
  
  public void println(String s) { }

 
  /**
   * With no socket the text is dropped and nothing is thrown.
   */
  public void print(String printstring) throws IOException {
	  if(bluetoothSocket == null)
          return;
      // Uses the platform default charset and appends no line ending, so callers follow with
      // FeedLine or setLineFeed to advance the paper.
      byte[] cmd = printstring.getBytes();
      try {
          bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
      } catch (IOException e) {
          System.out.print("IOException "); 
          throw e;
      }
  }
  
  /**
   * The caller's bitmap is recycled whenever it has to be rescaled, so it must not be reused after
   * this call; a write failure is rethrown.
   */
  public void printImage(Bitmap bitmaptoprint) throws IOException {
	  
	  PrintRasterImage image = new PrintRasterImage(getResizedBitmap(bitmaptoprint));
	  image.PrepareImage(PrintRasterImage.dither.floyd_steinberg, 128);
	  byte[] cmd = image.getPrintImageData();
	  
      try {
          bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
      } catch (IOException e) {
          System.out.print("IOException "); 
          throw e;
      }
  }
  
  /**
   * The height and HRI commands go out first, and they are sent even when no barcode packet
   * follows. A null barcodeValue throws at getBytes only after those two commands have been
   * written.
   */
  public void printBarcode(String barcodeValue, BARCODE_TYPE barcodetype, BARCODE_HEIGHT heightofBarcode, CHAR_POSITION HRIpos) throws IOException{
	  	if(bluetoothSocket == null)
          return;
	  	
	  	byte[] heightCmd = getBarcodeHeight(heightofBarcode);
	  	if (heightCmd != null) { 
	  		bluetoothSocket.getOutputStream().write(heightCmd, 0, heightCmd.length);
	  	}
	  	byte[] textPosCmd = getCharPosition(HRIpos);
	  	if (textPosCmd != null) {
	  		bluetoothSocket.getOutputStream().write(textPosCmd, 0, textPosCmd.length);
	  	}
	  	
	  	// The barcode text is converted with the platform default charset.
	  	byte[] cmd = createBarcodePacket(barcodeValue.getBytes(), barcodetype, heightofBarcode, HRIpos);
	  	if (cmd == null) {
	  		return;
	  	}
          bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
  }
  
  /**
   * Each packet is four header bytes (GS k, a type byte, a length byte) followed by the data. For
   * example, EAN13 "1234567890128" gives 17 bytes whose length byte is 13.
   */
  private byte[] createBarcodePacket (byte[] barcodeValue, BARCODE_TYPE barcodetype, BARCODE_HEIGHT heightofBarcode, CHAR_POSITION HRIpos) {
	  if (barcodetype == BARCODE_TYPE.CODE39) {
		  // CODE39 data is wrapped in asterisks; "123" becomes 1D 6B 45 05 2A 31 32 33 2A, which
		  // is nine bytes with a length byte of 5.
		  byte[] barcodedata = new byte[barcodeValue.length+6];
		  
		  barcodedata[0] = 0x1D;
		  barcodedata[1] = 0x6B;
		  barcodedata[2] = BARCODE_TYPE_CODE39;
		  // The length is cast to a byte, so data longer than 253 bytes wraps the length byte; a
		  // length of 254 gives 256, which is sent as 0.
		  barcodedata[3] = (byte)(barcodeValue.length+2);
		  barcodedata[4] = 0x2A; // first *
		  for (int i=0; i<barcodeValue.length; i++) {
			  barcodedata[i+5] = barcodeValue[i];
		  }			
		  barcodedata[barcodedata.length-1] = 0x2A; // last *
		  return barcodedata;
	  }
	  if (barcodetype == BARCODE_TYPE.UPCA) {
		  byte[] barcodedata = new byte[barcodeValue.length+4];
		  barcodedata[0] = 0x1D;
		  barcodedata[1] = 0x6B;
		  barcodedata[2] = BARCODE_TYPE_UPCA;
		  barcodedata[3] = (byte)(barcodeValue.length);
		  
		  for (int i=0; i<barcodeValue.length; i++) {
			  barcodedata[i+4] = barcodeValue[i];
		  }			
		  return barcodedata;
	  }
	  if (barcodetype == BARCODE_TYPE.UPCE) {
		  byte[] barcodedata = new byte[barcodeValue.length+4];
		  barcodedata[0] = 0x1D;
		  barcodedata[1] = 0x6B;
		  barcodedata[2] = BARCODE_TYPE_UPCE;
		  barcodedata[3] = (byte)(barcodeValue.length);
		  
		  for (int i=0; i<barcodeValue.length; i++) {
			  barcodedata[i+4] = barcodeValue[i];
		  }			
		  return barcodedata;
	  }
	  if (barcodetype == BARCODE_TYPE.EAN13) {
		  byte[] barcodedata = new byte[barcodeValue.length+4];
		  barcodedata[0] = 0x1D;
		  barcodedata[1] = 0x6B;
		  barcodedata[2] = BARCODE_TYPE_EAN13;
		  barcodedata[3] = (byte)(barcodeValue.length);
		  
		  for (int i=0; i<barcodeValue.length; i++) {
			  barcodedata[i+4] = barcodeValue[i];
		  }			
		  return barcodedata;
	  }
	  if (barcodetype == BARCODE_TYPE.EAN8) {
		  byte[] barcodedata = new byte[barcodeValue.length+4];
		  barcodedata[0] = 0x1D;
		  barcodedata[1] = 0x6B;
		  barcodedata[2] = BARCODE_TYPE_EAN8;
		  barcodedata[3] = (byte)(barcodeValue.length);
		  
		  for (int i=0; i<barcodeValue.length; i++) {
			  barcodedata[i+4] = barcodeValue[i];
		  }			
		  return barcodedata;
	  }
	  // CODE128 data starts with "{B", which selects code set B (all printable ASCII), so the length
	  // byte counts those two bytes as CODE39's counts its asterisks.
	  if (barcodetype == BARCODE_TYPE.CODE128) {
		  byte[] barcodedata = new byte[barcodeValue.length+6];
		  barcodedata[0] = 0x1D;
		  barcodedata[1] = 0x6B;
		  barcodedata[2] = 73;
		  barcodedata[3] = (byte)(barcodeValue.length+2);
		  barcodedata[4] = 0x7B; // {
		  barcodedata[5] = 0x42; // B
		  for (int i=0; i<barcodeValue.length; i++) {
			  barcodedata[i+6] = barcodeValue[i];
		  }
		  return barcodedata;
	  }
	  // Only a null type gets here: no packet, so printBarcode sends only the height and HRI settings.
	  return null;
  }
  
  /**
   * Returns this instance's own arrays rather than copies; a null height gives null, and
   * printBarcode then skips the height command.
   */
  private byte[] getBarcodeHeight(BARCODE_HEIGHT heightofBarcode) {
	  if (heightofBarcode == BARCODE_HEIGHT.HT_SMALL) {
		  return HEIGHT_SMALL;
	  }
	  else if (heightofBarcode == BARCODE_HEIGHT.HT_MEDIUM) {
		  return  HEIGHT_MEDIUM;
	  }
	  else if (heightofBarcode == BARCODE_HEIGHT.HT_LARGE) {
		  return HEIGHT_LARGE;
	  }
	  return null;
  }
  
  public void printImage(Bitmap bmp, Context context, byte alignment) throws IOException {

	  PrintRasterImage image = new PrintRasterImage(getResizedBitmap(bmp));
	  image.PrepareImage(PrintRasterImage.dither.floyd_steinberg, 128);
	  byte[] cmd = image.getPrintImageData();
	  
      try {
          bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
      } catch (IOException e) {
          System.out.print("IOException"); 
      }
  }
  
  /**
   * Follows the same pattern as getBarcodeHeight: shared arrays are returned, and null input
   * yields null, so no HRI command is sent.
   */
  private byte[] getCharPosition(CHAR_POSITION HRIpos) {
	  if (HRIpos == CHAR_POSITION.POS_ABOVE) {
		  return HRI_CHAR_ABOVE;
	  }
	  else if (HRIpos == CHAR_POSITION.POS_BELOW) {
		  return HRI_CHAR_BELOW;
	  }
	  else if (HRIpos == CHAR_POSITION.POS_BOTH) {
		  return HRI_CHAR_BOTH;
	  }
	  else if (HRIpos == CHAR_POSITION.POS_NONE) {
		  return HRI_CHAR_NONE;
	  }
	  return null;
  }
  
  /**
   * Returns the input unchanged when it is already 384 pixels wide, when it is narrower with a
   * width that is a multiple of 8, or when it is 16 pixels wide or less. Otherwise it scales the
   * input to a new bitmap and recycles the original.
   */
  public Bitmap getResizedBitmap(Bitmap bm) {
	 
	  int width = Math.round(effectivePrintWidth * 8);
      int oWidth = bm.getWidth();
      int oHeight = bm.getHeight();
              //return same bitmap if new width matches width of the image
              if (oWidth == width) {
                      return bm;
              } 
              // A width of 16 or less falls through to the final else branch and is returned
              // unscaled.
              if (oWidth < width && oWidth > 16) {
                      // narrower images are trimmed down to a multiple of 8 pixels
                      if (oWidth % 8 != 0) {
                              oWidth = oWidth - (oWidth % 8);
                              // The height keeps the aspect ratio using integer division: a
                              // 203x100 image becomes 200 wide and 20000 / 203 = 98 high.
                              oHeight = oWidth * oHeight / bm.getWidth();
                      } else {
                              return bm;
                      }
              } else if (oWidth > 16) {
                      // Wider images are scaled down to 384 pixels: a 600x300 image becomes
                      // 384x192, so both scale factors are 0.64.
                      oHeight = width * oHeight / oWidth;
                      oWidth = width;
              } else {
                      return bm;
              }

              //create a matrix for the manipulation
              Matrix matrix = new Matrix();
              //resize the bit map
              float scaleHeight = (float) oHeight / (float) bm.getHeight();
              float scaleWidth = (float) oWidth / (float) bm.getWidth();
              matrix.postScale(scaleWidth, scaleHeight);

              //recreate the new Bitmap and set it back
              Bitmap resizedBitmap = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, false);
              // The source is recycled here, so a caller that still holds the bitmap it passed in
              // must not draw or read it.
              bm.recycle();

              return resizedBitmap;
  }
  
  private boolean deleteFile() {
	  return m_Context.deleteFile("my_monochrome_image.bmp");
  }
  
  /**
   * Concatenates the arrays in order; for example {CR, LF} gives {0x0D, 0x0A}. An empty outer
   * array gives an empty result, and a null inner array throws.
   */
  public static byte[] byteArraysToBytes(byte[][] data) {
      int length = 0;
      for (int i = 0; i < data.length; i++)
              length += data[i].length;
      byte[] send = new byte[length];
      int k = 0;
      for (int i = 0; i < data.length; i++)
              for (int j = 0; j < data[i].length; j++)
                      send[k++] = data[i][j];

      return send;
	}
  
  /**
   * Renders the text the same way as POS_text_Invert_text but without the rotation. A write
   * failure is printed and swallowed.
   */
  public void printTextAsImage (String messagetoPrint) throws IOException {
	  Converter conv = new Converter();
	  	Bitmap b = conv.textAsBitmap(messagetoPrint, 30, 5, Color.BLACK, Typeface.MONOSPACE);
	 	PrintRasterImage image = new PrintRasterImage(getResizedBitmap(b));
	  	image.PrepareImage(PrintRasterImage.dither.floyd_steinberg, 128);
	  	byte[] cmd = image.getPrintImageData();
		  
        try {
            bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
        } catch (IOException e) {
            System.out.print("IOException "); 
        }
  }
  
  /**
   * The third command byte always stays 0, and only time1 and time2 are taken from the caller; a
   * write failure is logged and not rethrown.
   */
  public void CashDrawer(byte time1, byte time2) throws IOException {
      byte[] cmd = {0x1B, 0x70, 0, 0, 0};
      cmd[3] = time1;
      cmd[4] = time2;
      try {
          bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
      } catch (IOException e) {
          e.printStackTrace();
      }
  }
  
  /**
   * A missing socket or null data returns silently, and a write failure is only printed, so this
   * method never reports an error to the caller.
   */
  public void printBytes(byte[] cmd) throws IOException{

	  if(bluetoothSocket == null)
          return;
	  
	  if(cmd == null)
		  return;
	  
      try {
          bluetoothSocket.getOutputStream().write(cmd, 0, cmd.length);
      } catch (IOException e) {
          System.out.print("IOException "); 
      }
  }

}

/*
 * Connects to a Bluetooth printer through BluetoothConnectivity and prints data passed in by the
 * starting Intent, plus test barcodes, an image and a QR code. onCreate reads the "data_to_print"
 * list and "additional_data" from the Intent, then tries to reconnect to the printer name saved in
 * preferences. onPairedPrinters fills printerList and opens the context menu, and choosing an
 * entry connects to that printer and saves its name for next time. Both connection paths set
 * m_AemPrinter and m_cardReader, and each print method except rasterimage checks m_AemPrinter for
 * null before writing. onTestPrinter hands the Intent data to PdfConvertor.
 */
package com.veldetor.m_check;

import BriraVel.mylibrary.BluetoothConnectivity;
import BriraVel.mylibrary.BriraVelPrinter;
import BriraVel.mylibrary.CardReader;
import BriraVel.mylibrary.CardScanner;
import BriraVel.mylibrary.Scrybe;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.card.MaterialCardView;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.veldetor.m_check.models.eNoticeResponse;
import com.veldetor.m_check.utils.PdfConvertor;
import com.veldetor.m_check.utils.PrefUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself is passed to getCardReader and to PdfConvertor.createPdf as the callback
 * object, and all of its CardScanner and Scrybe callbacks below are empty.
 */
public class TestActivity extends AppCompatActivity implements CardScanner, Scrybe {

    Button btn_Print = null;
    Button btn_QrCode = null;
    Button btn_barCode = null;
    Button btn_img = null;
    MaterialCardView btn_text = null;
    Button text_btn_back = null;
    int numChars;
    /**
     * Characters per printed line, either 32 or 48; onSetPrinterType flips it and onPrintImage
     * branches on it.
     */
    int glbPrinterWidth = 32;
    /**
     * Stays null until a connection in ConnectPrinter or onContextItemSelected succeeds, so null
     * is how the print methods detect "not connected".
     */
    public BriraVelPrinter m_AemPrinter = null;
    CardReader m_cardReader = null;
    BluetoothConnectivity m_AemScrybeDevice;
    Spinner spinner;
    /**
     * Null until onPairedPrinters runs; onCreateContextMenu builds its entries from this list.
     */
    ArrayList<String> printerList;
    TextView textViewPrinterConnected;
    /**
     * Set on the first failed startup attempt, so ConnectPrinter calls itself at most once per
     * activity instance.
     */
    boolean retried;

    /**
     * Replaced in onCreate by the Intent extra; getSerializableExtra returns null when the extra
     * is absent, so this default does not survive a missing extra.
     */
    List<eNoticeResponse.Ndata> ndata = new ArrayList<>();

    eNoticeResponse.AdditionalData additional_data = new eNoticeResponse.AdditionalData();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test2);

        Intent intent = getIntent();
        // Unchecked cast: the sender must put a Serializable List of Ndata under this key, or a
        // ClassCastException follows when elements are read.
        ndata = (List<eNoticeResponse.Ndata>) intent.getSerializableExtra("data_to_print");
        additional_data = (eNoticeResponse.AdditionalData) intent.getSerializableExtra("additional_data");

        // Must exist before ConnectPrinter, which connects through it.
        m_AemScrybeDevice = new BluetoothConnectivity(this);

        // Runs before textViewPrinterConnected is assigned below, which is why ConnectPrinter
        // looks the view up itself; setContentView has already run, so findViewById works there.
        ConnectPrinter();

        textViewPrinterConnected = findViewById(R.id.textViewPrinterConnected);

        btn_text = findViewById(R.id.text_btn);
        text_btn_back = findViewById(R.id.text_btn_back);
        btn_img = findViewById(R.id.img_btn);
        btn_QrCode = findViewById(R.id.qr_btn);
        btn_barCode = findViewById(R.id.barCode_btn);
        btn_Print = findViewById(R.id.Print_btn);
        MaterialCardView conn_btn = findViewById(R.id.conn_btn);
        // Needed so both a long press and openContextMenu in onPairedPrinters show the printer
        // list for this card.
        registerForContextMenu(conn_btn);


        text_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }//on create ends

    public void onSetPrinterType(View v) {
        // glbPrinterWidth starts at 32; each tap switches between the 32 and 48-character widths.
        if (glbPrinterWidth == 48) {
            glbPrinterWidth = 32;
        } else {
            glbPrinterWidth = 48;
            showAlert("48 Characters / Line or 3 Inch (80mm) Printer Selected!");
        }
        return;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Select Printer to connect");
        // printerList is filled by onPairedPrinters; a long press before that shows only the header.
        if (printerList == null) {
            return;
        }
        for (int i = 0; i < printerList.size(); i++) {
            // Each entry uses the view id as its item id and the printer name as its title;
            // onContextItemSelected reads only the title.
            menu.add(Menu.NONE, v.getId(), Menu.NONE, printerList.get(i));
        }

    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        super.onContextItemSelected(item);
        // The title is the name exactly as getPairedPrinters returned it, which is what
        // connectToPrinter expects.
        String printerName = item.getTitle().toString();
        try {

            // Order matters: the card reader and printer objects are fetched from the device only
            // after connectToPrinter returns without throwing.
            m_AemScrybeDevice.connectToPrinter(printerName);
            m_cardReader = m_AemScrybeDevice.getCardReader(this);
            m_AemPrinter = m_AemScrybeDevice.getAemPrinter();


            Toast.makeText(TestActivity.this, "Connected with " + printerName, Toast.LENGTH_LONG).show();

            textViewPrinterConnected.setText("Connected with " + printerName);
            textViewPrinterConnected.setTextColor(getResources().getColor(R.color.green_color));

            // Saving the name lets ConnectPrinter reconnect to this printer automatically on the
            // next onCreate.
            PrefUtils.saveToPrefs(this, "PrinterName", printerName);

        } catch (IOException e) {

            // Failures are told apart by substrings of the exception message; either way the
            // method returns true, marking the selection as handled.
            if (e.getMessage().contains("Service discovery failed")) {
                String msg = "Not Connected\n" + printerName + " is unreachable or off otherwise it is connected with other device";
                Toast.makeText(TestActivity.this, msg, Toast.LENGTH_LONG).show();
            } else if (e.getMessage().contains("Device or resource busy")) {
                String msg = "the device is already connected";
                Toast.makeText(TestActivity.this, msg, Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(TestActivity.this, "Unable to connect", Toast.LENGTH_LONG).show();
            }
            return true;
        }
        return true;
    }


    private void ConnectPrinter() {
        String printerName = PrefUtils.getFromPrefs(getApplicationContext(), "PrinterName");
        // An empty saved name means no printer was ever chosen, so no connection is tried and the
        // status text is left as the layout sets it.
        if (!printerName.equalsIgnoreCase("")) {
            try {

                m_AemScrybeDevice.connectToPrinter(printerName);
                m_cardReader = m_AemScrybeDevice.getCardReader(this);
                m_AemPrinter = m_AemScrybeDevice.getAemPrinter();
                // The view is looked up here because onCreate calls this method before its own
                // findViewById for the same view.
                textViewPrinterConnected = findViewById(R.id.textViewPrinterConnected);
                textViewPrinterConnected.setText("Connected with " + printerName);
                textViewPrinterConnected.setTextColor(getResources().getColor(R.color.green_color));
            } catch (IOException e) {

                if (e.getMessage().contains("Service discovery failed")) {
                    textViewPrinterConnected = findViewById(R.id.textViewPrinterConnected);
                    textViewPrinterConnected.setTextColor(getResources().getColor(R.color.red));
                    String msg = "Not Connected\n" + printerName + " is unreachable or off otherwise it is connected with other device";
                    textViewPrinterConnected.setText(msg);
                } else if (e.getMessage().contains("Device or resource busy")) {
                    // Unlike the other two failure branches, this one leaves the text colour
                    // unchanged.
                    textViewPrinterConnected = findViewById(R.id.textViewPrinterConnected);
                    String msg = "the device is already connected";
                    textViewPrinterConnected.setText(msg);
                } else {
                    textViewPrinterConnected = findViewById(R.id.textViewPrinterConnected);
                    // The raw exception message is appended directly with no separator, e.g.
                    // "Unable to connect" followed by the message text.
                    textViewPrinterConnected.setText("Unable to connect" + e.getMessage());
                    textViewPrinterConnected.setTextColor(getResources().getColor(R.color.red));
                    // Any connection error other than the two matched messages retries the whole
                    // connection from the start once, with the same saved printer name.
                    if (!retried) {
                        retried = true;
                        ConnectPrinter();
                    }
                }
                return;
            } ///ends
        }//end if
    }//ends


    public void onPairedPrinters(View view) {
        // A fixed printer ID is paired before the list is read, so a printer with that ID can show
        // up in the list.
        String printerID = "BTprinter0314";
        m_AemScrybeDevice.pairPrinter(printerID);
        printerList = m_AemScrybeDevice.getPairedPrinters();

        // With at least one paired printer the context menu opens on the tapped view; with none,
        // or a null list, only the alert appears.
        if (printerList != null && printerList.size() > 0) {
            openContextMenu(view);
        } else showAlert("No Paired Printers found");


    }//ends of onPairedPrinters

    public void showAlert(String alertMsg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Not cancelable, so only the OK button, whose listener does nothing beyond the default
        // dismissal, closes the dialog.
        builder.setMessage(alertMsg)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }//ends showAlert


    public void onTestPrinter(View v) {

        if (m_AemPrinter != null) {
            try {

                // Any exception here, including failures while building the PDF rather than
                // printing it, is reported as the printer not being connected.
                PdfConvertor pdfConvertor = new PdfConvertor(this, m_AemPrinter);
                pdfConvertor.createPdf(this, ndata, additional_data, this);

            } catch (Exception e) {
                Toast.makeText(this, "Please Connect Printer First!!", Toast.LENGTH_LONG).show();
            }
        } else {
            Toast.makeText(this, "Please Connect Printer First!!", Toast.LENGTH_LONG).show();
        }

    }

    private void rasterimage() {
        Drawable drawable = getDrawable(R.drawable.mlogo);
        // The cast assumes the drawable is a BitmapDrawable; any other drawable type throws
        // ClassCastException before printing starts.
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        try {
            m_AemPrinter.printImage(bitmap, getApplicationContext(), BriraVelPrinter.IMAGE_CENTER_ALIGNMENT);
            m_AemPrinter.setCarriageReturn();
        } catch (IOException e) {
            // Unlike the other print methods, a printer IOException here is rethrown unchecked
            // instead of being shown to the user.
            throw new RuntimeException(e);
        }

    }

    /**
     * The numChars parameter hides the field of the same name; 32 prints the ndata rows, and any
     * other value prints a fixed three-inch sample.
     */
    public void onPrintBillBluetooth(int numChars) throws IOException {
        if (m_AemPrinter == null) {
            Toast.makeText(this, "Printer not connected", Toast.LENGTH_LONG).show();
            return;
        }

        //-----------TITLE ------------------
        m_AemPrinter.POS_Set_Text_alingment(BriraVelPrinter.CENTER);
        // This default remains the closing line when the row loop throws, and footerLine then
        // stays empty.
        String closingLine = "TWO INCH PRINTER: TEST PRINT\n ";
        String footerLine = "";

        m_AemPrinter.POS_Set_Text_alingment(BriraVelPrinter.LEFT);

        if (numChars == 32) {
            try {
                for (int i = 0; i < ndata.size(); i++) {
                    // Each row prints as title, colon, value, e.g. title "Date" with value "x"
                    // gives "Date:x", followed by a separator line.
                    m_AemPrinter.print((ndata.get(i).getTitle() + ":" + ndata.get(i).getVal()) + "\n");
                    m_AemPrinter.print(" _______________________________\n");
                }//loop ends here

                // Reached only if every row printed without an IOException.
                closingLine = "Notice is issued by Mining Officer, " + additional_data.getIssue_by_dist() + " on dated " + additional_data.getEnotice_date() + "\n";
                footerLine = "This document is system generated.You can check eNotice details on authorized website " + additional_data.getPay_url() + "         \n\n";
            } catch (IOException e) {
                // Only a message containing "socket closed" produces a toast; other IOExceptions
                // end the row loop without any notice.
                if (e.getMessage().contains("socket closed")) {
                    String msg = "Printer not connected";
                    Toast.makeText(TestActivity.this, msg, Toast.LENGTH_LONG).show();
                }
            }//catch ends here

        } else {
            try {
                m_AemPrinter.print("         THREE INCH PRINTER: TEST PRINT\n");
                m_AemPrinter.print(" _______________________________\n");
                m_AemPrinter.print("CODE|   DESCRIPTION   |RATE(Rs)|QTY |AMOUNT(Rs)\n");
                m_AemPrinter.print(" _______________________________\n");
                // Sample rows whose amounts add up to the printed total: 70 + 25 + 46 + 65 + 200 +
                // 144 = 550.
                m_AemPrinter.print(" 13 |Colgate Total Gel | 35.00  | 02 |  70.00\n" +
                        " 29 |Pears Soap 250g   | 25.00  | 01 |  25.00\n" +
                        " 88 |Lux Shower Gel 500| 46.00  | 01 |  46.00\n" +
                        " 15 |Dabur Honey 250g  | 65.00  | 01 |  65.00\n" +
                        " 52 |Cadbury Dairy Milk| 20.00  | 10 | 200.00\n" +
                        "128 |Maggie Totamto Sou| 36.00  | 04 | 144.00\n" +
                        "______________________________________________\n");
                m_AemPrinter.print("          TOTAL AMOUNT (Rs.)   550.00\n");
                m_AemPrinter.print(" _______________________________\n");
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Replaces the title default; footerLine stays empty, so the final footer print sends
            // an empty string.
            closingLine = "        Thank you! \n";

        }

        // These two prints sit outside both try blocks, so an IOException here propagates to the
        // caller.
        m_AemPrinter.print(closingLine);
        m_AemPrinter.print(footerLine);
    }

    /**
     * This and the following scanner callbacks are empty, so discovery and scan events from the
     * card reader are dropped.
     */
    @Override
    public void onDiscoveryComplete(ArrayList<String> btDeviceList) {

    }

    @Override
    public void onScanPacket(String msg) {

    }

    @Override
    public void onScanRFD(String strUID) {

    }

    @Override
    public void onScanRCCard(String strUID) {

    }

    @Override
    public void onScanDLCard(String strUID) {

    }

    @Override
    public void onScanMSR(String cardNumber, CardReader.CARD_TRACK cardTrack) {

    }

    @Override
    public void onScanFwUpdateRespPacket(byte[] scanData) {

    }

    public void onPrintBarcode(View view) {
        BarcodeBT();
    }

    /**
     * Prints Barcode
     */
    public void BarcodeBT() {
        if (m_AemPrinter == null) {
            showAlert("Printer not connected");
            return;
        }

        try {
            // Five barcodes are printed, each followed by two line feeds; an IOException stops the
            // sequence at that barcode and shows the alert.
            m_AemPrinter.printBarcode("*BLUPRINTS*", BriraVelPrinter.BARCODE_TYPE.CODE39, BriraVelPrinter.BARCODE_HEIGHT.HT_SMALL, BriraVelPrinter.CHAR_POSITION.POS_BELOW);
            m_AemPrinter.setLineFeed(2);

            m_AemPrinter.printBarcode("12345678901", BriraVelPrinter.BARCODE_TYPE.UPCE, BriraVelPrinter.BARCODE_HEIGHT.HT_SMALL, BriraVelPrinter.CHAR_POSITION.POS_ABOVE);
            m_AemPrinter.setLineFeed(2);

            m_AemPrinter.printBarcode("0123456", BriraVelPrinter.BARCODE_TYPE.EAN8, BriraVelPrinter.BARCODE_HEIGHT.HT_MEDIUM, BriraVelPrinter.CHAR_POSITION.POS_NONE);
            m_AemPrinter.setLineFeed(2);

            m_AemPrinter.printBarcode("123456789123", BriraVelPrinter.BARCODE_TYPE.EAN13, BriraVelPrinter.BARCODE_HEIGHT.HT_LARGE, BriraVelPrinter.CHAR_POSITION.POS_BELOW);
            m_AemPrinter.setLineFeed(2);

            m_AemPrinter.printBarcode("12345678901", BriraVelPrinter.BARCODE_TYPE.UPCA, BriraVelPrinter.BARCODE_HEIGHT.HT_LARGE, BriraVelPrinter.CHAR_POSITION.POS_BOTH);
            m_AemPrinter.setLineFeed(2);

            // Three carriage returns after the last barcode, with no further content printed.
            m_AemPrinter.setCarriageReturn();
            m_AemPrinter.setCarriageReturn();
            m_AemPrinter.setCarriageReturn();
        } catch (IOException e) {
            showAlert("Printer not connected");
        }
    }

    public void onPrintImage(View view) {
        onPrintImage();
    }

    /**
     * Prints Image
     */
    private void onPrintImage() {
        Bitmap bitmapOrg = null;
        Bitmap bitmapOut = null;
        // Target size in pixels for the printed logo; the branch below assigns the same values.
        int widthNew = 108;
        int heightNew = 120;
        if (m_AemPrinter == null) {
            Toast.makeText(this, "Printer not connected", Toast.LENGTH_LONG).show();
            return;
        }
        try {
            // The image comes from the assets folder. An IOException, from the printer or a missing
            // asset, is shown as a lost printer connection.
            InputStream inStream = getAssets().open("mlogo.png");
            // decodeStream returns null for data it cannot decode, and createScaledBitmap then
            // fails with an unchecked exception that the IOException catch does not handle.
            bitmapOrg = BitmapFactory.decodeStream(inStream);
            inStream.close();

            //Resize the bitmap
            if (glbPrinterWidth == 32) {
                // Either printer width produces a 108 by 120 image.
                widthNew = 108;
                heightNew = 120;
            } else {
                widthNew = 108;
                heightNew = 120;
            }

            // filter set to false scales without smoothing, so edges stay hard instead of blending
            // into grey pixels.
            bitmapOut = Bitmap.createScaledBitmap(bitmapOrg, widthNew, heightNew, false);
            m_AemPrinter.POS_Set_Text_alingment(BriraVelPrinter.CENTER);//Centre Alignment for Image
            m_AemPrinter.printImage(bitmapOut);
            m_AemPrinter.setCarriageReturn();

        } catch (IOException e) {
            Toast.makeText(this, "Printer not connected", Toast.LENGTH_LONG).show();
        }
    }

    public void onPrintQRCodeRaster(View view) throws WriterException, IOException {
        Bitmap bitmapOut;
        if (m_AemPrinter == null) {
            Toast.makeText(this, "Printer not connected", Toast.LENGTH_LONG).show();
            return;
        }
        QRCodeWriter writer = new QRCodeWriter();

        String strad = "www.bluprints.in";
        String en;

        en = Uri.encode(strad, "UTF-8");
        // The alert is shown before encoding starts, so it appears even if encoding or printing
        // fails later.
        showAlert("QR " + strad);
        try {

            // Encodes a 300 by 300 matrix; the loops below copy each cell into a pixel, black for
            // set and white for clear.
            BitMatrix bitMatrix = writer.encode(en, BarcodeFormat.QR_CODE, 300, 300);
            int width = 300;
            int height = 300;
            bitmapOut = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

            for (int x = 0; x < width; x++) {

                for (int y = 0; y < height; y++) {
                    bitmapOut.setPixel(x, y, bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE);

                }

            }

            // The scaling is not uniform, 1.28 times horizontally (300 to 384) and about 1.43
            // times vertically (300 to 430), so the printed code is taller than it is wide.
            bitmapOut = Bitmap.createScaledBitmap(bitmapOut, 384, 430, false);
            m_AemPrinter.printImage(bitmapOut);
            // Eight line feeds after the QR image, more than the two used after each barcode.
            m_AemPrinter.setLineFeed(8);
        } catch (WriterException e) {

            // Both declared exceptions are caught in this method, so callers never receive them
            // even though the signature lists them.
            showAlert("Error WrQR: " + e.toString());
        } catch (IOException e) {
            showAlert("Printer not connected");
        }

    }


}

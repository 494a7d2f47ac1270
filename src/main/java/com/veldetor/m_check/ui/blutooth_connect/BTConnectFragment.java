/*
 * Lets the user pick a paired Bluetooth printer, connect to it and print a test page. When the
 * view is built, it first tries to reconnect to the printer name saved in preferences. Tapping the
 * connect card lists the paired printers in a context menu, and choosing one connects to it and
 * saves that name for the next visit. Both connect paths set the shared m_cardReader and
 * m_AemPrinter fields, and the test-print button needs those before it will print. The
 * card-scanner and Scrybe callbacks all have empty bodies.
 */
package com.veldetor.m_check.ui.blutooth_connect;

import BriraVel.mylibrary.BluetoothConnectivity;
import BriraVel.mylibrary.BriraVelPrinter;
import BriraVel.mylibrary.CardReader;
import BriraVel.mylibrary.CardScanner;
import BriraVel.mylibrary.Scrybe;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.card.MaterialCardView;
import com.veldetor.m_check.MainActivity;
import com.veldetor.m_check.R;
import com.veldetor.m_check.utils.PdfConvertor;
import com.veldetor.m_check.utils.PrefUtils;

import java.io.IOException;
import java.util.ArrayList;

/**
 * The fragment is handed to the connectivity object and to each card reader it creates, which is
 * why it implements both listener interfaces.
 */
public class BTConnectFragment extends Fragment implements CardScanner, Scrybe {

    private BTConnectViewModel btConnectViewModel;
    MaterialCardView conn_btn,text_btn;
    TextView textViewPrinterConnected;
    Button text_btn_back;

    /**
     * Holds the paired printer names from the last tap on the connect card. onCreateContextMenu
     * builds its items from this list, so the list must be set before the menu opens.
     */
    ArrayList<String> printerList;
    /**
     * True only while ConnectPrinter's single retry call is running.
     */
    boolean retried;

    //AemPrinter class implement The 'print' related functions and returns the printer related information.
    //  BluetoothConnectivity class implement the Bluetooth connectivity methods related Aem devices.
    //card reader class received the card related input and returns results to the respective functions.
    BluetoothConnectivity m_AemScrybeDevice;
    CardReader m_cardReader = null;
    /**
     * Null until a connect succeeds. The test-print button checks this field against null to
     * decide whether it can print.
     */
    public BriraVelPrinter m_AemPrinter = null;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Finds the widgets and creates the connectivity object, then tries the saved printer before
     * attaching the click handlers. The connectivity object and textViewPrinterConnected must both
     * exist before ConnectPrinter runs, because that method calls the one and writes into the
     * other.
     */
    public View onCreateView(@NonNull LayoutInflater inflater,

                             ViewGroup container, Bundle savedInstanceState) {

        btConnectViewModel =
                new ViewModelProvider(this).get(BTConnectViewModel.class);

        View root = inflater.inflate(R.layout.fragment_blutooth_connect, container, false);

        conn_btn = root.findViewById(R.id.conn_btn);
        text_btn = root.findViewById(R.id.text_btn);
        textViewPrinterConnected = root.findViewById(R.id.textViewPrinterConnected);
        text_btn_back = root.findViewById(R.id.text_btn_back);

        // This registration makes this fragment's onCreateContextMenu build the menu when
        // openContextMenu is called on the card.
        registerForContextMenu(root.findViewById(R.id.conn_btn));

        m_AemScrybeDevice = new BluetoothConnectivity(this);


        ConnectPrinter();


        text_btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Restarts MainActivity as the root of a new task and clears the existing task's
                // back stack, so pressing Back does not return to this screen.
                Intent i = new Intent(getActivity(), MainActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);

            }
        });

        conn_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ArrayList<String> pairedPrinters = m_AemScrybeDevice.getPairedPrinters(); //This function in BluetoothConnectivity class returns the paired printers list.
                // Stored so that onCreateContextMenu, which runs when openContextMenu is called,
                // can read the same list.
                printerList = pairedPrinters;
                // A null list and an empty list both lead to the alert instead of the menu.
                if ((pairedPrinters != null) && (pairedPrinters.size() > 0)) {
                    getActivity().openContextMenu(view);// creating Context Menu for to show the printer list

                } else {
                    showAlert("No Paired Printers found");
                }
            }
        });

        text_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(m_AemPrinter!=null){

                    // Any exception thrown while building or printing the test PDF gives the same
                    // toast as having no printer at all.
                    try{
                        PdfConvertor pdfConvertor = new PdfConvertor(getActivity(), m_AemPrinter);
                        pdfConvertor.createPdf(getActivity(),"","Bluetooth Printer Connected Successfully",getActivity());

                    }catch (Exception e){
                        Toast.makeText(getActivity(),"Please Connect Printer First!!",Toast.LENGTH_LONG).show();
                    }



                }else {
                    Toast.makeText(getActivity(),"Please Connect Printer First!!",Toast.LENGTH_LONG).show();
                }


            }
        });

        return root;
    }


    /**
     * Reconnects to the name that onContextItemSelected saved under PrinterName, and skips the
     * attempt when that name is empty. On success it sets the card reader and printer fields and
     * shows the name in green. On failure it shows nothing, unlike the menu path, and the two
     * known failure messages get no retry.
     */
    private void ConnectPrinter(){
        String Printer_name = PrefUtils.getFromPrefs(getActivity(),"PrinterName");
        if (!Printer_name.equalsIgnoreCase("")) {

            try{
                m_AemScrybeDevice.connectToPrinter(Printer_name);
                m_cardReader = m_AemScrybeDevice.getCardReader(this);    //Creates an instance of card reader class
                m_AemPrinter = m_AemScrybeDevice.getAemPrinter();    //Creates an instance of AemPrinter class
                textViewPrinterConnected.setText("Connected with " + Printer_name);  //Showing the connected printer name in the text view
                textViewPrinterConnected.setTextColor(getResources().getColor(R.color.green_color));
            }
            catch(IOException e) {
                // retry once unless the printer is unreachable or already busy
                if (!retried && !e.getMessage().contains("Service discovery failed")
                        && !e.getMessage().contains("Device or resource busy")) {
                    // Any other IOException retries once on the UI thread; retried stops the retry
                    // from retrying again, and is cleared for the next visit to the page.
                    retried = true;
                    ConnectPrinter();
                    retried = false;
                }
            }
        }


    }

    /**
     * Adds one item per paired printer, each titled with the printer name and carrying the card's
     * view id. onContextItemSelected reads the title back as the name to connect to. A null list
     * leaves only the header.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Select Printer to connect");
        if (printerList == null) {
            return;
        }
        for (int i = 0; i < printerList.size(); i++) {
            menu.add(Menu.NONE, v.getId(), Menu.NONE, printerList.get(i));
        }
    }

    /**
     * Connects to the chosen printer, using the menu title as its name. The name is saved under
     * PrinterName only on success, for ConnectPrinter to use on the next visit. Every path returns
     * true, so failures are reported through the status text rather than as an unhandled
     * selection.
     */
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        super.onContextItemSelected(item);
        String printerName = item.getTitle().toString(); //storing the device name in the string

        try {
            m_AemScrybeDevice.connectToPrinter(printerName); //this function used for to connect with the bluetooth paired devices
            m_cardReader = m_AemScrybeDevice.getCardReader(this);    //Creates an instance of card reader class
            m_AemPrinter = m_AemScrybeDevice.getAemPrinter();    //Creates an instance of AemPrinter class
            textViewPrinterConnected.setText("Connected with " + printerName);  //Showing the connected printer name in the text view
            textViewPrinterConnected.setTextColor(getResources().getColor(R.color.green_color));

            PrefUtils.saveToPrefs(getActivity(),"PrinterName",printerName);
            return true;
        } catch (IOException e) {
            // For example, an error containing "Service discovery failed" gives the unreachable
            // message. The two known messages keep the current text colour; only the generic
            // failure turns it red.
            if (e.getMessage().contains("Service discovery failed")) {
                textViewPrinterConnected.setText("Not Connected\n" + printerName + " is unreachable or off otherwise it is connected with other device");
                return true;
            } else if (e.getMessage().contains("Device or resource busy")) {
                textViewPrinterConnected.setText("the device is already connected");
                return true;
            } else {
                textViewPrinterConnected.setText("Unable to connect" + e.getMessage());
                textViewPrinterConnected.setTextColor(getResources().getColor(R.color.red));
                return true;
            }
        }
    }

    /**
     * Shows a modal message with a single OK button that only closes it. Because it is not
     * cancelable, Back or a tap outside the dialog will not dismiss it.
     */
    public void showAlert(String alertMsg) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
        alertDialogBuilder.setMessage(alertMsg).setCancelable(false).setPositiveButton("OK",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();

    }

    // overridden as part of implementing CardScanner
    @Override
    public void onScanMSR(String msrNum, CardReader.CARD_TRACK card_type) {

    }

    /**
     * This and the remaining scan callbacks have empty bodies, so any scan result delivered to
     * this fragment is dropped.
     */
    @Override
    public void onScanRCCard(String rcNum) {

    }

    @Override
    public void onScanDLCard(String dlNum) {


    }

    @Override
    public void onScanRFD(String cardNumber) {

    }

    @Override
    public void onScanPacket(String buffer) {

    }

    // overridden as part of implementing Scrybe

    @Override
    public void onDiscoveryComplete(ArrayList<String> aemPrinterList) {

    }

    /**
     * Firmware-update responses are ignored, and the byte buffer is never read.
     */
    @Override
    public void onScanFwUpdateRespPacket(byte[] resp_buff) {

    }



}

/*
 * Collects images picked from the gallery or the camera into a three-column grid, where the user
 * can crop, sort, drag to reorder and delete them, then turns them into a PDF inside a DLMPDF
 * folder under the first external media directory. Picker results and crop results feed
 * imageArray. The convert dialog feeds pdfItem, and generatePDF opens the shared iText document
 * before handing off to GeneratePDFTask on the IO dispatcher. newAddImage and newAddImageCrop each
 * add one page per image and read pdfItem for compression and grey scale, so pdfItem must be set
 * before either runs. Progress reaches the dialog through the main-looper handler, and
 * startgridPDF ends a run by closing that dialog and opening GridPDF, either directly or after an
 * interstitial. A Play Billing connection, opened in onCreate and again on restore, sets
 * ispurchased and Frontech.remove when a listed product is owned, and those flags decide whether
 * banner and interstitial ads load.
 */
package com.zalvedex.imagetopdf.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.text.method.PasswordTransformationMethod
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.material.navigation.NavigationView
import com.zalvedex.imagetopdf.Frontech
import com.zalvedex.imagetopdf.R
import com.zalvedex.imagetopdf.adapter.GridAdapter
import com.zalvedex.imagetopdf.databinding.ActivityMainBinding
import com.zalvedex.imagetopdf.databinding.FiledialogBinding
import com.zalvedex.imagetopdf.model.MediaResource
import com.zalvedex.imagetopdf.model.PDFItem
import com.zalvedex.imagetopdf.picker.model.ImagePickerConfig
import com.zalvedex.imagetopdf.picker.model.RootDirectory
import com.zalvedex.imagetopdf.picker.ui.imagepicker.ImagePickerLauncher
import com.zalvedex.imagetopdf.picker.ui.imagepicker.registerImagePicker
import com.zalvedex.imagetopdf.utils.BSW
import com.zalvedex.imagetopdf.utils.ItemTouchHelperClass
import com.zalvedex.imagetopdf.utils.NetworkUtils
import com.zalvedex.imagetopdf.utils.Preferences
import com.zalvedex.imagetopdf.utils.SpacingItemDecoration
import com.zalvedex.imagetopdf.utils.Utility
import com.itextpdf.text.BadElementException
import com.itextpdf.text.Document
import com.itextpdf.text.DocumentException
import com.itextpdf.text.Image
import com.itextpdf.text.PageSize
import com.itextpdf.text.Rectangle
import com.itextpdf.text.pdf.PdfWriter
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.IOException
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The activity registers itself as the listener for drawer navigation, purchase updates, billing
 * connection state and product-details replies, so each of those callbacks below is wired with
 * this.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener, PurchasesUpdatedListener,
    BillingClientStateListener, ProductDetailsResponseListener {

    /**
     * Built once in onCreate and reused by the files button and by startgridPDF, so every launch
     * of GridPDF uses this same Intent object.
     */
    var gridPDFIntent: Intent? = null
    var logDialog: Dialog? = null

    var rateDialog: Dialog? = null
    var settingsIntent: Intent? = null
    /**
     * The images shown in the grid; picking, cropping, sorting, deleting and converting all read
     * or replace this list, and the adapter was handed it through submitList.
     */
    var imageArray : ArrayList<MediaResource> = ArrayList()
    /**
     * False on every creation of the activity and set to true only from the billing callbacks
     * after an owned or acknowledged purchase; the ad code checks it before loading or showing
     * anything.
     */
    var ispurchased = false
    val TAG = "MainActivity"
    private lateinit var billingClient: BillingClient
    /**
     * Holds the screen size in pixels, filled from display metrics in onCreate; the support and
     * rate dialogs scale their text and views from it against a 720 by 1280 reference size.
     */
    var bsw: BSW? = BSW.instance
    lateinit var gridAdapter:GridAdapter
    /**
     * Created on the main looper in onCreate, so progress messages posted from worker code update
     * the dialog views on the UI thread.
     */
    var handler : Handler? = null
    /**
     * Read together with isAsyncCall in onResume; when both are true, coming back to the screen
     * either preloads an interstitial or goes straight to GridPDF, and both are then reset to
     * false.
     */
    var isAppPause:Boolean = false
    var isAsyncCall:Boolean = false
    /**
     * Output folder for generated PDFs, externalMediaDirs[0]/DLMPDF; the convert dialog lists it
     * to detect name clashes and generatePDF creates it when it is missing.
     */
    private var rootDir: File? = null
    private var sharedPreferences: SharedPreferences? = null
    var pref: SharedPreferences? = null
    var editor: SharedPreferences.Editor? = null
    /**
     * Set by a dismissed interstitial; while it stays true, later dismissals no longer call
     * startgridPDF.
     */
    var isAdShowed = false
    var isCamera = false
    /**
     * Password, compression level, grey scale flag and file name from the last accepted convert
     * dialog. It prefills the dialog when reopened, and the compression helpers dereference it, so
     * it has to be non-null before any page is added.
     */
    var pdfItem: PDFItem? = null
    /**
     * Mirrors the saved flag that suppresses the startup version dialog.
     */
    private var isDialogShow = false
    private var mAlertDialogBuilder: AlertDialog.Builder? = null
    /**
     * Built by showProgressBarWithStatus and closed by dismissProgressBar; its child views are
     * cached in the fields below so updateProgressStatus can reach them.
     */
    private var mViewProgressBarAlertDialog: AlertDialog? = null
    private var progress_bar_compress_img: ProgressBar? = null
    private var txt_title: TextView? = null
    private var txt_progress_percentage: TextView? = null
    lateinit var txt_progress_value: TextView
    var interstitialAds: InterstitialAd? = null
    /**
     * Registered as a field initializer so the launcher exists before the activity starts, which
     * activity-result registration requires. On return it shows the progress overlay and the top
     * bar, replaces the top bar's click listener with null, and passes the picker result to
     * ImagePickerCoroutineProcess on the IO dispatcher.
     */
    val launcher: ImagePickerLauncher = registerImagePicker {
        binding.mainContent.content.llProgress.visibility = View.VISIBLE
        binding.mainContent.llTop.visibility = View.VISIBLE
        binding.mainContent.llTop.setOnClickListener(null)
        lifecycleScope.launch(Dispatchers.IO) {
            ImagePickerCoroutineProcess().launcherCoroutine(it, this@MainActivity)
        }
    }
    lateinit var binding: ActivityMainBinding

    /**
     * Opened by generatePDF before GeneratePDFTask starts; the page-adding methods receive it as a
     * parameter.
     */
    var document: Document? = null

    var photoFile: File? = null

    /**
     * True while the gallery and camera buttons are expanded under the add button; toggleFab and
     * hideFab switch between the two states.
     */
    var fabVisible = false

    /**
     * Non-null while the selection or the sort action mode is active; both start methods check it,
     * so at most one mode runs at a time, and both destroy callbacks clear it.
     */
    private var actionMode : ActionMode? = null

    /**
     * Device and app details built in onCreate and used as the text of both support mails; it
     * stays null if building it throws.
     */
    var mailBody: String? = null

    var itemTouchHelper : ItemTouchHelper? = null

    companion object {
        /**
         * Product ids queried for the ad-free purchase and matched against owned purchases in
         * queryPurchases.
         */
        private val LIST_OF_PRODUCTS = listOf(
            "YOUR_AD_FREE_PRODUCT_ID"
        )
    }

    /**
     * Receives the result of CropImageActivity. On RESULT_OK the grid list is replaced wholesale
     * by the "cropArray" extra rather than merged, so whatever list comes back becomes the full
     * set of pages.
     */
    var resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        if (result.resultCode == RESULT_OK) {
            val data = result.data
            imageArray.clear()
            imageArray.addAll(data?.getParcelableArrayListExtra<MediaResource>("cropArray") as ArrayList<MediaResource>)
            // Only the range up to the new list size is redrawn, starting at position 0.
            gridAdapter.notifyItemRangeChanged(0, imageArray.size)
        }
    }

    private var mAdView: AdView? = null
    /**
     * Builds the view tree, the grid, the drawer and the click wiring. It then starts billing and
     * ads, moves any old PDFs once, and finally shows the version dialog unless the user has opted
     * out.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.mainContent.toolbar)

        // initComponent reads binding, so it has to run after the binding is inflated and set as
        // content.
        initComponent()

        val root = externalMediaDirs[0].toString() + File.separator + "DLMPDF"
        rootDir = File(root)

        pref = applicationContext.getSharedPreferences("MyPref", MODE_PRIVATE)

        editor = pref?.edit()

        sharedPreferences = getSharedPreferences(Preferences.MyPREFERENCES, MODE_PRIVATE)

        gridPDFIntent = Intent(this@MainActivity, GridPDF::class.java)
        settingsIntent = Intent(this@MainActivity, Settings::class.java)

        // Opens the billing connection. The purchase check it leads to completes asynchronously,
        // so ispurchased is still false when the banner check further down runs.
        billingSetup()

        // Pixel sizes stored in bsw. For example, a 1080 by 1920 screen gives header text of 32 ×
        // 1080 / 720 = 48 px in the support dialog.
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        bsw!!.height = metrics.heightPixels
        bsw!!.width = metrics.widthPixels



        val toggle = ActionBarDrawerToggle(this, binding.drawer, binding.mainContent.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close)
        binding.drawer.addDrawerListener(toggle)
        toggle.syncState()

        binding.navView.setNavigationItemSelectedListener(this)

        fabVisible = false

        binding.mainContent.content.idFABAdd.setOnClickListener { view -> toggleFab(view) }
        binding.mainContent.content.llGallery.setOnClickListener { view -> openGalleryPicker(view) }
        binding.mainContent.content.llCamera.setOnClickListener { view -> openCameraPicker(view) }
        binding.mainContent.actionDeleteAll.setOnClickListener { view -> onDeleteAllClick(view) }
        binding.mainContent.actionConvertPdf.setOnClickListener { view -> onConvertClick(view) }
        binding.mainContent.actionShowFiles.setOnClickListener { view -> onShowFilesClick(view) }

        // Only messages whose what equals 123456 are handled, and arg1 is passed to
        // updateProgressStatus as the count. Returning false leaves the message to the handler's
        // own handleMessage as well.
        handler = Handler(Looper.getMainLooper(), Handler.Callback { msg ->
            if (msg.what == 123456) {
                updateProgressStatus(msg.arg1)
            }
            false
        })

        // Starts the ads SDK before any banner or interstitial request made by this class; the
        // completion callback does nothing.
        MobileAds.initialize(this) { }

        // Device and app details used as the body of the support mail
        try {
            // If reading the package info or any other step throws, the error is only printed and
            // mailBody stays null.
            val sdkVersion = Build.VERSION.SDK_INT
            val deviceName = getDeviceName()
            val info = packageManager.getPackageInfo(packageName, 0)
            val versionName: String = info.versionName!!
            val appName = getString(R.string.app_name)
            mailBody = "OS Version: " + sdkVersion + "\n" + "Model: " + deviceName + "\n" + "App Version: " + versionName + "\n" + "App Name: " + appName
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // An empty VM policy turns off all StrictMode VM checks for the process, including the one
        // for file URIs exposed to other apps; the log mail later attaches a Uri.fromFile value.
        StrictMode.setVmPolicy(StrictMode.VmPolicy.Builder().build())



        // On a fresh creation isAppPause is false here, so the banner loads whenever ispurchased
        // is still false, which holds until the billing callbacks run.
        if (!ispurchased) {
            if (!isAppPause) {
                val adRequest = AdRequest.Builder().build()
                if (mAdView == null) mAdView = findViewById(R.id.adView)
                mAdView!!.loadAd(adRequest)
            }
        }




        // One-time move: PDFs in the earlier folder under filesDir are copied into the external
        // media folder under the same names, and the old folder is then deleted.
        val fileName = "DLMPDF"
        val newDir = externalMediaDirs[0].toString() + File.separator + fileName

        // Move files from the old internal folder to the external media folder
        val oldDir = filesDir.path + File.separator + fileName

        val folder = File(oldDir)
        val fileNames = folder.list()

        // Skipped when the old folder does not exist or is empty, because list returns null or an
        // empty array in those cases.
        if (fileNames != null && fileNames.isNotEmpty()) {
            val files = folder.listFiles()
            for (i in files!!.indices) {
                copyFileToFolder(folder.path,fileNames[i],newDir)
            }

            // The old folder is removed even if some copies failed, because copyFileToFolder only
            // logs its errors.
            deleteRecursive(folder)
        }

        // Defaults to false, so the dialog appears on first launch and on every later launch until
        // a ticked checkbox has been saved.
        isDialogShow = sharedPreferences!!.getBoolean(Preferences.IS_DIALOG_SHOW, false)
        if (!isDialogShow) {
            showDialog()
        }

       // For users without the purchase, hides the banner while the drawer is open and shows it
       // again when the drawer closes.
       binding.drawer
            .addDrawerListener(object : DrawerLayout.DrawerListener {
                override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                }

                override fun onDrawerOpened(drawerView: View) {
                    if (!ispurchased) {
                        binding.mainContent.content.adView.setVisibility(View.GONE)
                    }
                }

                override fun onDrawerClosed(drawerView: View) {
                    if (!ispurchased) {
                        binding.mainContent.content.adView.setVisibility(View.VISIBLE)
                    }
                }

                override fun onDrawerStateChanged(newState: Int) {
                }
            })
    }

    /**
     * Sets up the grid: three columns, 2 dp spacing including the edges, a GridAdapter bound to
     * imageArray, tap and long-press handling for selection and cropping, and drag reordering
     * through an ItemTouchHelper.
     */
    private fun initComponent() {

        //recyclerview
        binding.mainContent.content.recyclerView.layoutManager = GridLayoutManager(this, 3)
        // With no item animator, position changes from sorting and dragging are drawn at once.
        binding.mainContent.content.recyclerView.itemAnimator = null

        val spanCount = 3
        val spacing = Utility.dpToPx(this, 2)
        val includeEdge = true
        binding.mainContent.content.recyclerView.addItemDecoration(SpacingItemDecoration(spanCount, spacing, includeEdge))
        binding.mainContent.content.recyclerView.setHasFixedSize(true)

        gridAdapter = GridAdapter(this)
        gridAdapter.submitList(imageArray)
        binding.mainContent.content.recyclerView.adapter = gridAdapter

        // A plain tap extends the selection only while something is already selected; otherwise it
        // opens the crop screen at that position. A long press always starts or extends the
        // selection.
        gridAdapter.setOnItemClickListener(object : GridAdapter.OnItemClickListener {
            override fun onItemClick(view: View, obj: MediaResource?, position: Int) {
                if (gridAdapter.selectedItemCount > 0) {
                    enableActionMode(position)
                } else {
                    onCropClick(position)
                }
            }

            override fun onItemLongClick(view: View?, obj: MediaResource?, pos: Int) {
                enableActionMode(pos)
            }
        })

        // The adapter asks for a drag from its handle; the guard avoids starting one with no
        // holder or before the helper exists.
        gridAdapter.setDragListener(object : GridAdapter.OnStartDragListener {
            override fun onStartDrag(viewHolder: RecyclerView.ViewHolder?) {
                if (viewHolder!=null && itemTouchHelper!=null){
                    itemTouchHelper?.startDrag(viewHolder)
                }
            }
        })




        // ItemTouchHelperClass receives the adapter so that its move callbacks act on the
        // adapter's items.
        val callback: ItemTouchHelper.Callback = ItemTouchHelperClass(gridAdapter)
        itemTouchHelper = ItemTouchHelper(callback)
        itemTouchHelper!!.attachToRecyclerView(binding.mainContent.content.recyclerView)


        binding.mainContent.actionReorder.setOnClickListener(this::onSortClick)
        binding.mainContent.ivBack.setOnClickListener(this::onBackClick)
        binding.mainContent.ivDone.setOnClickListener(this::onReorderClick)
        binding.mainContent.ivSort.setOnClickListener(this::noOpClick)
    }

    /**
     * Flips the adapter's drag-handle visibility and opens the sort action mode; the mode's
     * destroy callback flips the handles again.
     */
    private fun onSortClick(view: View) {
        gridAdapter.updateDragIcon(!gridAdapter.dragImageVisible)
        enableSortingActionMode()
    }

    /**
     * The done and back buttons both hide the sort bar and flip the drag handles; neither changes
     * imageArray itself.
     */
    private fun onReorderClick(view: View) {
        binding.mainContent.llSort.visibility = View.GONE
        gridAdapter.updateDragIcon(!gridAdapter.dragImageVisible)

    }

    private fun onBackClick(view: View) {
        binding.mainContent.llSort.visibility = View.GONE
        gridAdapter.updateDragIcon(!gridAdapter.dragImageVisible)
    }

    private fun noOpClick(view: View) {
        /*nothing*/
    }


    /**
     * Requests a fresh banner and then runs the interstitial path, which ends in GridPDF on
     * failure or on the first dismissal. Any exception thrown from the show path is printed and
     * swallowed.
     */
    fun loadAdNew() {
        val adRequest = AdRequest.Builder().build()
        if (mAdView == null) mAdView = findViewById(R.id.adView)
        mAdView!!.loadAd(adRequest)
        try {
            showInterstitialAd()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Expands or collapses the gallery and camera buttons; the add icon switches to a close icon
     * while they are expanded.
     */
    private fun toggleFab(view: View) {
        if (!fabVisible) {
            binding.mainContent.content.llGallery.visibility = View.VISIBLE
            binding.mainContent.content.llCamera.visibility = View.VISIBLE
            binding.mainContent.content.idFABAdd.setImageDrawable(resources.getDrawable(R.drawable.ic_close_white))
            fabVisible = true
        } else {
            hideFab()
        }
    }

    private fun hideFab() {
        binding.mainContent.content.llGallery.visibility = View.GONE
        binding.mainContent.content.llCamera.visibility = View.GONE
        binding.mainContent.content.idFABAdd.setImageDrawable(resources.getDrawable(R.drawable.ic_add_white))
        fabVisible = false
    }

    /**
     * Hides the buttons, marks the pick as not coming from the camera, and opens the picker in
     * album mode with a dark theme and a 500-image limit.
     */
    private fun openGalleryPicker(view: View) {
        hideFab()
        isCamera = false
        val config = ImagePickerConfig(
            statusBarColor = "#000000",
            isLightTheme = false,
            toolbarColor = "#000000",
            toolbarTextColor = "#FFFFFF",
            toolbarIconColor = "#FFFFFF",
            backgroundColor = "#000000",
            progressIndicatorColor = "#000000",
            selectedIndicatorColor = "#000000",
            isCameraOnly = false,
            isFolderMode = true,
            isShowCamera = true,
            isStatusBar = true,
            isToolBar = true,
            limit = 500,
            buttonText = "DONE",
            folderTitle = "Albums",
            imageTitle = "Photos",
            limitMessage = "You could only select up to 500 photos",
            defaultDirectory = RootDirectory.DCIM,
            title = "Image to PDF",
            isAlwaysShowDoneButton = false
        )

        launcher.launch(config)
    }
    /**
     * Opens the same dark picker in camera-only mode, without folders or a status bar, and marks
     * the pick with isCamera.
     */
    private fun openCameraPicker(view: View) {
        hideFab()
        isCamera = true
        val config = ImagePickerConfig(
            statusBarColor = "#000000",
            isLightTheme = false,
            toolbarColor = "#000000",
            toolbarTextColor = "#FFFFFF",
            toolbarIconColor = "#FFFFFF",
            backgroundColor = "#000000",
            progressIndicatorColor = "#000000",
            selectedIndicatorColor = "#000000",
            isCameraOnly = true,
            isFolderMode = false,
            isShowCamera = true,
            isStatusBar = false,
            isToolBar = true,
            limit = 500,
            buttonText = "DONE",
            folderTitle = "Albums",
            imageTitle = "Photos",
            limitMessage = "You could only select up to 500 photos",
            defaultDirectory = RootDirectory.DCIM,
            title = "Image to PDF",
            isAlwaysShowDoneButton = false
        )

        launcher.launch(config)
    }
    private fun onDeleteAllClick(view: View) {
        deleteAllImage()
    }

    /**
     * Clears the list only after the user confirms, then resubmits it, hides the toolbar actions
     * through updateMenu, and redraws the whole grid.
     */
    private fun deleteAllImage() {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage("Delete All Images ?")
        alertDialogBuilder.setPositiveButton("Yes") { di, i ->
            imageArray.clear()

            gridAdapter.submitList(imageArray)

            updateMenu(imageArray)
            di.dismiss()
            gridAdapter.notifyDataSetChanged()
        }
        alertDialogBuilder.setNegativeButton("No") { di, i -> di.dismiss() }
        alertDialogBuilder.show()
    }

    /**
     * With no images, a toast explains that there is nothing to convert; otherwise the settings
     * dialog opens for the whole grid list.
     */
    private fun onConvertClick(view: View) {
        if (imageArray.size == 0) {
            Toast.makeText(this, "No image to convert", Toast.LENGTH_LONG).show()
        } else {
            openDetailDialog(imageArray)
        }
    }

    private fun onShowFilesClick(view: View) {
            startActivity(gridPDFIntent)
    }

    /**
     * For example, with 20 images and index 7 the texts read 35% and 7/20, and the bar is set to
     * 35 out of its maximum of 100.
     */
    private fun updateProgressStatus(index: Int) {
        txt_progress_percentage!!.text = getPercentage(index).toString()+"%"
        txt_progress_value.text =
            index.toString()+"/"+imageArray.size
        progress_bar_compress_img!!.progress = getPercentage(index)
    }

    /**
     * Uses 1 for an empty list to avoid dividing by zero; integer division rounds down, so 1 of 3
     * gives 33.
     */
    private fun getPercentage(value: Int): Int {
        val total = imageArray.size
        val valTotal = if (total <= 0) 1 else total
        return value * 100 / valTotal
    }

    /**
     * Ends a conversion run: closes the progress dialog, opens GridPDF without an animation, and
     * restarts the grid on a new empty list. Setting the adapter again makes the RecyclerView
     * rebind from scratch.
     */
    fun startgridPDF() {
        dismissProgressBar()
        startActivity(gridPDFIntent)
        overridePendingTransition(0, 0)
        // Assigns a new list object instead of clearing the old one, so imageArray and the list
        // given to the adapter are replaced together.
        imageArray = ArrayList<MediaResource>()
        gridAdapter.submitList(imageArray)

        val recyclerView = binding.mainContent.content.recyclerView
        recyclerView.adapter = gridAdapter
    }

    /**
     * Shows a loaded interstitial and opens GridPDF once it is dismissed or fails to show. When no
     * ad is loaded, it loads one and calls itself again on success, or opens GridPDF directly if
     * loading fails.
     */
    private fun showInterstitialAd() {
        if (interstitialAds != null) {
            interstitialAds!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {

                    interstitialAds = null
                    // Only a dismissal while isAdShowed is still false leads to GridPDF; a new ad
                    // is then preloaded for the next conversion.
                    if (!isAdShowed) {
                        startgridPDF()
                    }
                    isAdShowed = true
                    loadInterstitialAd()
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    // Called when fullscreen content failed to show.
                    interstitialAds = null
                    startgridPDF()
                }

                override fun onAdShowedFullScreenContent() {
                }
            }
            interstitialAds?.show(this)
        } else {
            // No ad is preloaded, so one is loaded now; on success the method recurses into the
            // branch above with the fresh ad.
            val adRequest = AdRequest.Builder().build()
            InterstitialAd.load(this, resources.getString(R.string.interstitial_full_screen), adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    Log.d(TAG, "Ad was loaded.")
                    interstitialAds = ad

                    showInterstitialAd()
                }

                override fun onAdFailedToLoad(adError: LoadAdError) {
                    Log.d(TAG, adError.message)
                    interstitialAds = null
                    startgridPDF()
                }
            })
        }
    }

    /**
     * Preloads an interstitial without showing it, so showInterstitialAd can display it at once
     * later; a failed load just leaves the field null.
     */
    fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, resources.getString(R.string.interstitial_full_screen), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                Log.d(TAG, "Ad was loaded.")
                interstitialAds = ad
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.d(TAG, adError.message)
                interstitialAds = null
            }
        })
    }

    /**
     * Finishes the action mode when the last selected item is deselected; otherwise the mode's
     * title shows the number of selected items.
     */
    private fun toggleSelection(position: Int) {
        gridAdapter.toggleSelection(position)

        val count = gridAdapter.selectedItemCount

        if (count == 0) {
            actionMode?.finish()
        } else {
            actionMode?.title = count.toString()
            actionMode?.invalidate()
        }
    }

    /**
     * Starts the selection action mode on the first selected item and reuses it for later ones;
     * the mode's delete and select-all items act on the adapter's current selection.
     */
    private fun enableActionMode(position: Int) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(object : ActionMode.Callback {


                // called when the action mode is created; startSupportActionMode() was called
                override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                    // inflate a menu resource providing context menu items
                    val inflater = mode.menuInflater
                    inflater.inflate(R.menu.menu_mainactionmode, menu)
                    return true
                }

                // the following method is called each time
                // the action mode is shown. Always called after onCreateActionMode, but
                // may be called multiple times if the mode is invalidated.
                override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                    return false // Return false if nothing is done
                }

                // called when the user exits the action mode
                override fun onDestroyActionMode(mode: ActionMode) {
                    // Leaving the mode by any route clears the selection and releases the field,
                    // so a new mode can start.
                    gridAdapter.clearSelections()
                    actionMode = null
                }

                override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                    val id = item.getItemId()
                    if (id == R.id.action_delete) {
                        showCustomDeleteAllDialog(mode)
                        return true
                    }
                    if (id == R.id.select_all) {
                        selectAllImage()
                        return true
                    }
                    return false
                }
            })
        }
        toggleSelection(position)
    }

    /**
     * Opens an action mode that holds the sort menu; each sort item sorts imageArray in place with
     * one of the comparators below and then refreshes the grid.
     */
    private fun enableSortingActionMode() {
        if (actionMode == null) {
            actionMode = startSupportActionMode(object : ActionMode.Callback {


                // called when the action mode is created; startSupportActionMode() was called
                override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                    // inflate a menu resource providing context menu items
                    val inflater = mode.menuInflater
                    inflater.inflate(R.menu.menu_main, menu)
                    return true
                }

                // the following method is called each time
                // the action mode is shown. Always called after onCreateActionMode, but
                // may be called multiple times if the mode is invalidated.
                override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                    return false // Return false if nothing is done
                }

                // called when the user exits the action mode
                override fun onDestroyActionMode(mode: ActionMode) {
                    gridAdapter.clearSelections()
                    // Flips the drag handles back when the sort mode closes, matching the flip in
                    // onSortClick.
                    gridAdapter.updateDragIcon(!gridAdapter.dragImageVisible)
                    actionMode = null
                }

                override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.menu_1 -> {
                            Collections.sort(imageArray, nameAscending()) //Ascending Sort Method
                            setGridDataReorder(imageArray)
                            return true
                        }
                        R.id.menu_2 -> {
                            Collections.sort(imageArray, nameDescending())
                            setGridDataReorder(imageArray)

                        }
                        R.id.menu_5 -> {
                            Collections.sort(imageArray, sizeAscending())
                            setGridDataReorder(imageArray)

                        }
                        R.id.menu_6 -> {
                            Collections.sort(imageArray, sizeDescending())
                            setGridDataReorder(imageArray)

                        }
                        R.id.menu_7 -> {
                            Collections.sort(imageArray, numericAscending())
                            setGridDataReorder(imageArray)

                        }
                        R.id.menu_8 -> {
                            Collections.sort(imageArray, numericDescending())
                            setGridDataReorder(imageArray)

                        }
                        // Clears the field before finishing the mode; the destroy callback then
                        // runs and clears it again.
                        R.id.menu_reorder -> {
                            actionMode = null
                            gridAdapter.clearSelections()
                            mode.finish()

                        }
                    }

                    return false
                }
            })
        }
    }

    /**
     * Orders by the number formed from all the digits in the display name, and counts a name with
     * no digits or more than six digits as 0. For example, "scan12a3" yields 123 and sorts after
     * "page45", while "photo1234567" yields 0 and sorts first.
     */
    private inner class numericAscending : Comparator<MediaResource> {
        override fun compare(lhs: MediaResource, rhs: MediaResource): Int {
            val firstname = lhs.displayName.replace("[\\D]".toRegex(), "")
            val a = try {
                if (firstname.isNotEmpty() && firstname.length <= 6) firstname.toInt() else 0
            } catch (e: Exception) {
                0
            }
            val secondname = rhs.displayName.replace("[\\D]".toRegex(), "")
            val b = try {
                if (secondname.isNotEmpty() && secondname.length <= 6) secondname.toInt() else 0
            } catch (e: Exception) {
                0
            }
            // Equal numbers return 0, and Collections.sort is stable, so ties keep their current
            // order.
            if (a == b) return 0
            return if (a > b) 1 else -1
        }
    }

    /**
     * Uses the same digit extraction with the same six-digit limit, written as fewer than seven,
     * and reverses the result so higher numbers come first.
     */
    private inner class numericDescending : Comparator<MediaResource> {
        override fun compare(lhs: MediaResource, rhs: MediaResource): Int {
            val firstname = lhs.displayName.replace("[\\D]".toRegex(), "")
            val a = try {
                if (firstname.isNotEmpty() && firstname.length < 7) firstname.toInt() else 0
            } catch (e: Exception) {
                0
            }
            val secondname = rhs.displayName.replace("[\\D]".toRegex(), "")
            val b = try {
                if (secondname.isNotEmpty() && secondname.length < 7) secondname.toInt() else 0
            } catch (e: Exception) {
                0
            }
            if (a == b) return 0
            return if (b > a) 1 else -1
        }
    }

    /**
     * Case-insensitive lexical order using the default locale's lowercasing; nameDescending swaps
     * the two operands to reverse it.
     */
    private inner class nameAscending : Comparator<MediaResource> {
        override fun compare(lhs: MediaResource, rhs: MediaResource): Int {
            return lhs.displayName.lowercase(Locale.getDefault()).compareTo(
                rhs.displayName.lowercase(
                    Locale.getDefault()
                )
            )
        }
    }

    private inner class nameDescending : Comparator<MediaResource> {
        override fun compare(lhs: MediaResource, rhs: MediaResource): Int {
            return rhs.displayName.lowercase(Locale.getDefault()).compareTo(
                lhs.displayName.lowercase(
                    Locale.getDefault()
                )
            )
        }
    }

    /**
     * Orders by file size on disk, read each time two items are compared; a missing file has
     * length 0 and sorts first. sizeDescending swaps the operands.
     */
    private inner class sizeAscending : Comparator<MediaResource> {
        override fun compare(lhs: MediaResource, rhs: MediaResource): Int {
            return File(lhs.path).length().compareTo(File(rhs.path).length())
        }
    }

    private inner class sizeDescending : Comparator<MediaResource> {
        override fun compare(lhs: MediaResource, rhs: MediaResource): Int {
            return File(rhs.path).length().compareTo(File(lhs.path).length())
        }
    }

    /**
     * Handles the drawer items; every branch falls through to closing the drawer and reporting the
     * item as handled.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Restore builds a new billing client and reconnects, which runs the owned-purchase
            // query again in onBillingSetupFinished.
            R.id.nav_restore -> {
                billingSetup()
            }
            R.id.nav_help -> {
                val intent =
                    Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + "CtjJ5HTYZ_k"))
                // fallback when the YouTube app is not installed
                val webIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://www.youtube.com/watch?v=CtjJ5HTYZ_k")
                )
                // Tries the YouTube app scheme first and falls back to the web address when no app
                // handles it.
                try {
                    startActivity(intent)
                } catch (ex: ActivityNotFoundException) {
                    startActivity(webIntent)
                }
            }
            R.id.nav_support -> {
                openLogDialog()
            }
            R.id.nav_setting -> {
                startActivity(settingsIntent)
            }
            // Opens a store search by publisher, with a web fallback when no store app is
            // installed.
            R.id.nav_moreapp -> try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://search?q=pub:" + "Sample Publisher")
                    )
                )
            } catch (anfe: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/developer?id=" + "Sample+Publisher")
                    )
                )
            }
            R.id.nav_rate -> openRateDialog()
            // Shares a text that carries a store link for this package; a toast reports when no
            // app accepts the share.
            R.id.nav_share -> {
                val applicationPackageName = packageName
                val shareSubject = "I would recommend this awesome App to make PDF from images. You will like it.\n"
                val shareContent = "${shareSubject}http://play.google.com/store/apps/details?id=$applicationPackageName"
                val i = Intent(Intent.ACTION_SEND)
                i.type = "text/plain"
                i.putExtra(Intent.EXTRA_TEXT, shareContent)
                try {
                    startActivity(Intent.createChooser(i, "Share App by..."))
                } catch (e: ActivityNotFoundException) {
                    Toast.makeText(applicationContext, "No Application can found", Toast.LENGTH_SHORT).show()
                }
            }
            // Starts the purchase flow only when nothing is owned yet; an owned purchase gets a
            // hint to restore instead, and any exception shows a retry toast.
            R.id.nav_addfree -> {
                try{
                    if (!ispurchased) {
                        queryProductDetails()
                    }else{
                        Toast.makeText(applicationContext,"You have already Purchased, So Restore your Purchase.", Toast.LENGTH_SHORT).show()
                    }
                } catch(e:Exception){
                    e.printStackTrace()

                    Toast.makeText(applicationContext,"Some problem occurred, please try again.", Toast.LENGTH_SHORT).show()

                }
            }
        }

        binding.drawer.closeDrawer(Gravity.START)
        return true
    }

    /**
     * Builds the support dialog once and reuses it afterwards, so the sizing and listeners below
     * run only on the first call. Both buttons open a mail chooser with the app name as subject
     * and mailBody as text, and only the OK button attaches the log file.
     */
    private fun openLogDialog() {
        var tvDesc: TextView? = null
        var mLinearLayout: LinearLayout? = null
        var tvHeader: TextView? = null
        var llBottom: LinearLayout? = null
        var tvCancel: TextView? = null
        var tvOk: TextView? = null

        if (logDialog == null) {
            logDialog = Dialog(this, R.style.Theme_Transparent)
            logDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            logDialog!!.setContentView(R.layout.app_log_popup)
            logDialog!!.setCancelable(true)
            logDialog!!.setCanceledOnTouchOutside(true)

            mLinearLayout = logDialog!!.findViewById<LinearLayout>(R.id.main_linear)
            tvHeader = logDialog!!.findViewById<TextView>(R.id.header)
            tvDesc = logDialog!!.findViewById<TextView>(R.id.desc)
            llBottom = logDialog!!.findViewById<LinearLayout>(R.id.bottom_linear)

            tvCancel = logDialog!!.findViewById<TextView>(R.id.cancel_btn)
            tvOk = logDialog!!.findViewById<TextView>(R.id.save_btn)
            // Text sizes are in px, scaled by screen width over 720: on a 1080 px wide screen, 32
            // becomes 48 and 30 becomes 45.
            tvHeader.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (32 * bsw!!.width / 720).toFloat()
            )
            tvDesc.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (30 * bsw!!.width / 720).toFloat()
            )
            tvCancel.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (30 * bsw!!.width / 720).toFloat()
            )
            tvOk.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (30 * bsw!!.width / 720).toFloat()
            )
            // Heights and vertical margins scale by screen height over 1280: on a 1920 px tall
            // screen, the header is 108 px high with a 37 px bottom margin, because integer
            // division drops the half.
            var mParam: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 72 * bsw!!.height / 1280)
            mParam.bottomMargin = 25 * bsw!!.height / 1280
            tvHeader.setLayoutParams(mParam)
            mParam =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mParam.rightMargin = 35 * bsw!!.width / 720
            mParam.leftMargin = mParam.rightMargin
            mParam.bottomMargin = 30 * bsw!!.height / 1280
            tvDesc.setLayoutParams(mParam)

            mParam =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80 * bsw!!.height / 1280)
            mParam.bottomMargin = 7 * bsw!!.height / 1280
            llBottom.setLayoutParams(mParam)
            mParam = LinearLayout.LayoutParams(150 * bsw!!.width / 720, 80 * bsw!!.height / 1280)
            mParam.rightMargin = 7 * bsw!!.width / 720
            mParam.leftMargin = mParam.rightMargin
            tvCancel.setLayoutParams(mParam)
            tvOk.setLayoutParams(mParam)
            mLinearLayout.setLayoutParams(
                FrameLayout.LayoutParams(
                    628 * bsw!!.width / 720, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
            // The cancel button also sends a mail, but without the log attachment; either way the
            // dialog closes afterwards.
            tvCancel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val appName = getString(R.string.app_name)
                    try {
                        val emailIntent = Intent(Intent.ACTION_SENDTO)

                        val uriText =
                            "mailto:" + Uri.encode("support@contact.example") +
                                    "?subject=" + Uri.encode(appName) + "&body=" + Uri.encode(mailBody)
                        val uri = Uri.parse(uriText)
                        emailIntent.data = uri
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(applicationContext, "No apps can handle this action", Toast.LENGTH_SHORT)
                            .show()
                    }
                    if (logDialog != null) {
                        if (logDialog!!.isShowing()) logDialog!!.dismiss()
                    }
                }
            })
            // getFile rewrites the log file before each send, and its file Uri is attached as a
            // stream extra to the mailto intent.
            tvOk.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val appName = getString(R.string.app_name)
                    try {
                        val emailIntent = Intent(Intent.ACTION_SENDTO)
                        val logUri = Uri.fromFile(getFile())
                        val uriText =
                            "mailto:" + Uri.encode("support@contact.example") +
                                    "?subject=" + Uri.encode(appName) + "&body=" + Uri.encode(mailBody)
                        val uri = Uri.parse(uriText)
                        emailIntent.data = uri
                        emailIntent.putExtra(Intent.EXTRA_STREAM, logUri)
                        startActivity(Intent.createChooser(emailIntent, "Send mail..."))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Toast.makeText(applicationContext, "No apps can handle this action", Toast.LENGTH_SHORT)
                            .show()
                    }
                    if (logDialog != null) {
                        if (logDialog!!.isShowing()) logDialog!!.dismiss()
                    }
                }
            })
        }
        // The dialog is shown only when it is not already visible, so repeated taps do not stack
        // it.
        if (logDialog != null) {
            if (!logDialog!!.isShowing()) logDialog!!.show()
        }

    }


    /**
     * Follows the same build-once pattern as the support dialog, with two description lines and
     * five star images; OK opens the store page for this package, and cancel only closes the
     * dialog.
     */
    private fun openRateDialog() {
        var tvDesc: TextView? = null
        var tvDesc1: TextView? = null
        var mLinearLayout: LinearLayout? = null
        var tvHeader: TextView? = null
        var llBottom: LinearLayout? = null
        var tvCancel: TextView? = null
        var tvOk: TextView? = null
        var star1: ImageView? = null
        var star2: ImageView? = null
        var star3: ImageView? = null
        var star4: ImageView? = null
        var star5: ImageView? = null

        if (rateDialog == null) {
            rateDialog = Dialog(this, R.style.Theme_Transparent)
            rateDialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
            rateDialog!!.setContentView(R.layout.rate_popup)
            rateDialog!!.setCancelable(true)
            rateDialog!!.setCanceledOnTouchOutside(true)

            mLinearLayout = rateDialog!!.findViewById<LinearLayout>(R.id.main_linear)
            tvHeader = rateDialog!!.findViewById<TextView>(R.id.header)
            tvDesc = rateDialog!!.findViewById<TextView>(R.id.desc)
            tvDesc1 = rateDialog!!.findViewById<TextView>(R.id.desc1)
            llBottom = rateDialog!!.findViewById<LinearLayout>(R.id.bottom_linear)

            tvCancel = rateDialog!!.findViewById<TextView>(R.id.cancel_btn)
            tvOk = rateDialog!!.findViewById<TextView>(R.id.save_btn)

            star1 = rateDialog!!.findViewById<ImageView>(R.id.star1)
            star2 = rateDialog!!.findViewById<ImageView>(R.id.star2)
            star3 = rateDialog!!.findViewById<ImageView>(R.id.star3)
            star4 = rateDialog!!.findViewById<ImageView>(R.id.star4)
            star5 = rateDialog!!.findViewById<ImageView>(R.id.star5)
            tvHeader.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (32 * bsw!!.width / 720).toFloat()
            )
            tvDesc.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (28 * bsw!!.width / 720).toFloat()
            )
            tvDesc1.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (28 * bsw!!.width / 720).toFloat()
            )
            tvCancel.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (28 * bsw!!.width / 720).toFloat()
            )
            tvOk.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                (28 * bsw!!.width / 720).toFloat()
            )
            var mParam: LinearLayout.LayoutParams =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 72 * bsw!!.height / 1280)
            mParam.bottomMargin = 25 * bsw!!.height / 1280
            tvHeader.setLayoutParams(mParam)
            mParam =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mParam.rightMargin = 35 * bsw!!.width / 720
            mParam.leftMargin = mParam.rightMargin
            mParam.bottomMargin = 30 * bsw!!.height / 1280
            tvDesc.setLayoutParams(mParam)
            mParam =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            mParam.rightMargin = 35 * bsw!!.width / 720
            mParam.leftMargin = mParam.rightMargin
            mParam.bottomMargin = 30 * bsw!!.height / 1280
            mParam.topMargin = 30 * bsw!!.height / 1280
            tvDesc1.setLayoutParams(mParam)

            mParam =
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80 * bsw!!.height / 1280)
            mParam.bottomMargin = 7 * bsw!!.height / 1280
            llBottom.setLayoutParams(mParam)
            mParam = LinearLayout.LayoutParams(240 * bsw!!.width / 720, 80 * bsw!!.height / 1280)
            mParam.rightMargin = 7 * bsw!!.width / 720
            mParam.leftMargin = mParam.rightMargin
            tvCancel.setLayoutParams(mParam)
            tvOk.setLayoutParams(mParam)
            mLinearLayout.setLayoutParams(
                FrameLayout.LayoutParams(
                    628 * bsw!!.width / 720, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
                )
            )
            // Stars are square, 80 px on the 720 px reference width; both sides scale by width, so
            // they stay square on any screen.
            mParam =
                LinearLayout.LayoutParams(80 * bsw!!.width / 720, 80 * bsw!!.width / 720)
            star1.setLayoutParams(mParam)
            star2.setLayoutParams(mParam)
            star3.setLayoutParams(mParam)
            star4.setLayoutParams(mParam)
            star5.setLayoutParams(mParam)

            tvCancel.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (rateDialog != null) {
                        if (rateDialog!!.isShowing()) rateDialog!!.dismiss()
                    }
                }
            })
            // Falls back to the web store page when no app handles the market scheme.
            tvOk.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    try {
                        val intent =
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + packageName)
                            )
                        startActivity(intent)
                    } catch (anfe: ActivityNotFoundException) {
                        val intent =
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id=" + packageName)
                            )
                        startActivity(intent)
                    }
                    if (rateDialog != null) {
                        if (rateDialog!!.isShowing()) rateDialog!!.dismiss()
                    }
                }
            })
        }
        if (rateDialog != null) {
            if (!rateDialog!!.isShowing()) rateDialog!!.show()
        }
    }


    /**
     * Refreshes the toolbar actions for the current list, then acts only when both isAppPause and
     * isAsyncCall are set: online users without the purchase get an interstitial preloaded, and
     * everyone else goes straight to GridPDF. The banner is shown to non-purchasers when online
     * and hidden when offline.
     */
    override fun onResume() {

        updateMenu(imageArray)

        try {
            // Any status string other than "404" takes the connected branch here.
            if (NetworkUtils.getConnectivityStatus(this) != "404") {
                if (!ispurchased) {
                    if (isAppPause && isAsyncCall) {
                        loadInterstitialAd()
                    }
                } else {
                    if (isAppPause && isAsyncCall) {
                        startgridPDF()
                    }
                }
                if (!ispurchased) mAdView?.setVisibility(View.VISIBLE)
            } else {
                if (isAppPause && isAsyncCall) {
                    startgridPDF()
                }
                mAdView?.setVisibility(View.GONE)
            }
            // Resetting both flags means the pending action runs at most once each time the pair
            // is set.
            isAppPause = false
            isAsyncCall = isAppPause
        } catch (e: Exception) {
            e.printStackTrace()
        }
        Log.d("DEV", "OnResume called")
        super.onResume()
    }

    /**
     * Writes Frontech.data, or the word "log" when Frontech.data equals the empty string, into a
     * file named log under filesDir. FileWriter opens without append, so earlier content is
     * replaced. Returns null when writing fails.
     */
    fun getFile(): File? {
        val file: File
        return try {
            file =  File(filesDir.getPath(), "log")
            file.createNewFile()
            val fileWriter = FileWriter(file)
            if (Frontech.data == "") {
                fileWriter.append("log")
            } else {
                fileWriter.append(Frontech.data)
            }

            fileWriter.flush()
            fileWriter.close()
            file
        } catch (e: IOException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * Avoids repeating the maker's name: maker "abc" with model "abc 5" gives "Abc 5", while maker
     * "abc" with model "X1" gives "Abc X1".
     */
    fun getDeviceName(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        return if (model.lowercase(Locale.getDefault()).startsWith(manufacturer.lowercase(Locale.getDefault()))) {
            capitalize(model)
        } else {
            capitalize(manufacturer) + " " + model
        }
    }

    /**
     * Uppercases only the first character and keeps the rest as it is; null or empty input gives
     * an empty string.
     */
    private fun capitalize(s: String?): String {
        if (s == null || s.length == 0) {
            return ""
        }
        val first = s[0]
        return if (Character.isUpperCase(first)) {
            s
        } else {
            Character.toUpperCase(first).toString() + s.substring(1)
        }
    }

    /**
     * Copies one file by name from inputPath into outputPath, creating the target folder first and
     * overwriting a file of the same name. Errors are logged, so the moving loop in onCreate
     * continues with the next file.
     */
    private fun copyFileToFolder(inputPath:String,inputFile:String, outputPath:String) {

        try {

            //create output directory if it doesn't exist
            val dir = File(outputPath)
            if (!dir.exists()) {
                dir.mkdirs()
            }

            val `in` = FileInputStream(inputPath + File.separator + inputFile)
            val out = FileOutputStream(dir.path + File.separator + inputFile)

            // Copies in 1 KB chunks until read returns -1 at the end of the file.
            val buffer = ByteArray(1024)
            var read: Int
            while (`in`.read(buffer).also { read = it } != -1) {
                out.write(buffer, 0, read)
            }
            `in`.close()

            // write the output file
            out.flush()
            out.close()
        } catch (fnfe1: FileNotFoundException) {
            Log.e("tag", fnfe1.message.toString())
        } catch (e: Exception) {
            Log.e("tag", e.message!!)
        }
    }

    /**
     * Deletes children depth first, because File.delete cannot remove a folder that is not empty,
     * then deletes the file or folder itself.
     */
    fun deleteRecursive(fileOrDirectory: File) {
        if (fileOrDirectory.isDirectory()) for (child in fileOrDirectory.listFiles()!!) deleteRecursive(
            child
        )

        fileOrDirectory.delete()
    }

    /**
     * Closes the billing connection held in billingClient before the activity is destroyed.
     */
    override fun onDestroy() {
        billingClient.endConnection()
        super.onDestroy()
    }

    /**
     * Acknowledges a purchase that has not been acknowledged yet; after a successful reply for a
     * purchased item, it removes ads for this session. Purchases that are already acknowledged are
     * left alone here and are recognised through queryPurchases.
     */
    private fun acknowledgePurchases(purchase: Purchase?) {

        purchase?.let {
            if (!it.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(it.purchaseToken)
                    .build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                        && it.purchaseState == Purchase.PurchaseState.PURCHASED) {
                        Frontech.remove = true
                        ispurchased = true
                        setAdParameters()
                    }
                }
            }
        }

    }

    /**
     * Only a successful connection leads to the owned-purchase check; other response codes are
     * just logged.
     */
    override fun onBillingSetupFinished(billingResult: BillingResult) {

        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        Log.d(
            TAG,
            "onBillingSetupFinished: $responseCode $debugMessage"
        )

        if (responseCode == BillingClient.BillingResponseCode.OK) {

            // The BillingClient is ready. You can query purchases here.

            queryPurchases()
        }
    }

    /**
     * No reconnect is attempted here; restore in the drawer calls billingSetup again.
     */
    override fun onBillingServiceDisconnected() {

    }

    /**
     * Looks up owned in-app purchases. If any of them is in the purchased state and contains a
     * listed product id, ads are removed and the purchase flag is set; pending purchases do not
     * count.
     */
    fun queryPurchases() {
        if (!billingClient.isReady) {
            Log.e(TAG, "queryPurchases: BillingClient is not ready")
        }
        billingClient.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder()
                .setProductType(BillingClient.ProductType.INAPP)
                .build()) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK
                && list.any { purchase ->
                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                            && purchase.products.any { it in LIST_OF_PRODUCTS }
                }) {
                Frontech.remove = true
                ispurchased = true
                setAdParameters()
            }
        }
    }


    /**
     * Each purchase from a successful flow goes to acknowledgePurchases, which also grants the
     * ad-free state; a cancelled flow is only logged.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {

        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                acknowledgePurchases(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {

            // Handle an error caused by a user cancelling the purchase flow.
            Log.e(TAG, "User has cancelled")
        }
    }


    /**
     * Creates a new client with this activity as purchase listener and pending purchases enabled,
     * then connects; onBillingSetupFinished continues from there.
     */
    private fun billingSetup() {
        billingClient = BillingClient.newBuilder(applicationContext).setListener(this)

            .enablePendingPurchases().build()

        if (!billingClient.isReady) {
            Log.d(TAG, "BillingClient: Start connection...")
            billingClient.startConnection(this)
        }
    }


    /**
     * Asks for the details of every listed product as an in-app type; the reply arrives in
     * onProductDetailsResponse, which starts the purchase flow.
     */
    private fun queryProductDetails() {

        Log.d(TAG, "queryProductDetails")

        val params = QueryProductDetailsParams.newBuilder()

        val productList = mutableListOf<QueryProductDetailsParams.Product>()

        for (product in LIST_OF_PRODUCTS) {
            productList.add(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(product)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
        }


        params.setProductList(productList)

        Log.i(TAG, "queryProductDetailsAsync")


        billingClient.queryProductDetailsAsync(params.build(), this)

    }
    /**
     * On success, the first product returned is used to launch the billing flow; any other
     * response is only logged.
     */
    override fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {


                if (productDetailsList.isNotEmpty()) {
                    val productDetails =
                        productDetailsList.associateBy { it.productId }
                }
                billingClient.launchBillingFlow(
                    this,
                    upDowngradeBillingFlowParamsBuilder(productDetailsList.get(0))
                )
            }
            else -> {
                Log.i(TAG, "onProductDetailsResponse: $responseCode $debugMessage")
            }
        }
    }
    /**
     * Wraps a single product into flow parameters with no offer token and no upgrade settings.
     */
    private fun upDowngradeBillingFlowParamsBuilder(productDetails: ProductDetails): BillingFlowParams {
        return BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(
                listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                )
            )
            .build()
    }


    /**
     * Collects the PDF settings: name, optional password, compression level and grey scale. On OK
     * it validates them, stores them in pdfItem, checks rootDir for a name clash and starts
     * generatePDF; an invalid input shows a message dialog that reopens this one.
     */
    fun openDetailDialog(gvImages: ArrayList<MediaResource>) {
        val alert = AlertDialog.Builder(this)


        val binding = FiledialogBinding.inflate(layoutInflater)
        alert.setView(binding.root)


        // After an earlier attempt in this session, the dialog prefills from pdfItem, with ".pdf"
        // removed from the name and the cursor placed at its end.
        if (pdfItem != null) { /* PDFName Initialization-start */
            if (pdfItem!!.pdfName != null) {
                binding.pdfName.setText(pdfItem!!.pdfName!!.replace(".pdf",""))
                binding.pdfName.setSelection(binding.pdfName.text.length)
            }

            /* PDFName Initialization-end */
            binding.passwordCheck.isChecked = pdfItem!!.isProtected
            if (binding.passwordCheck.isChecked) {
                binding.passwordLayout.visibility = View.VISIBLE
                val passwordText = pdfItem!!.password
                if (passwordText!!.isNotEmpty()) {
                    binding.passwordText.setText(passwordText)
                }
            } else {
                binding.passwordLayout.visibility = View.GONE
            }
            // A saved attempt restores its radio choice by mapping the stored level back to a view
            // id.
            binding.radioCompression.check(pdfItem!!.getCompressionIdFromLevel(pdfItem!!.compressionLevel))
            binding.greyScaleCheck.isChecked = pdfItem!!.isGreyScale
        } else {
            // Without an earlier attempt, password protection and compression come from saved
            // preferences, falling back to the default password and to no compression.
            binding.passwordCheck.isChecked =sharedPreferences!!.getBoolean(Preferences.PASS_PROTECTION_ENABLED,false)
            if (binding.passwordCheck.isChecked) {
                binding.passwordLayout.visibility = View.VISIBLE
                val passwordText = sharedPreferences!!.getString(Preferences.PASSWORD, Preferences.DEFAULT_PASSWORD)
                if (passwordText!!.isEmpty()) {
                    binding.passwordText.setText(Preferences.DEFAULT_PASSWORD)
                }
                if (passwordText.isNotEmpty()) {
                    binding.passwordText.setText(passwordText)
                }
            } else {
                binding.passwordLayout.visibility = View.GONE
            }
            // The preference stores a radio button view id, which is checked directly.
            binding.radioCompression.check(
                sharedPreferences!!.getInt(
                    Preferences.COMPRESSION_LEVEL,
                    R.id.radioNoCompression
                )
            )
        }

        // Shows the password field only while protection is ticked.
        binding.passwordCheck.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                binding.passwordLayout.visibility = View.VISIBLE
            } else {
                binding.passwordLayout.visibility = View.GONE
            }
        }

        // The button's tag records the current mode: "hide" switches to plain text, and any other
        // tag switches back to masked input. The cursor is put back at the end after each switch.
        binding.showPassword
            .setOnClickListener { view1: View? ->
                if (binding.showPassword.tag == "hide") {
                    binding.showPassword.tag = "show"
                    binding.passwordText.transformationMethod = null
                    binding.showPassword
                        .setImageResource(R.drawable.show_password)
                    binding.passwordText.setSelection(binding.passwordText.text.length)
                } else {
                    binding.showPassword.tag = "hide"
                    binding.passwordText.transformationMethod = PasswordTransformationMethod()
                    binding.showPassword
                        .setImageResource(R.drawable.hide_password)
                    binding.passwordText.setSelection(binding.passwordText.text.length)
                }
            }
        // Both branches build a new pdfItem from the dialog; the protected branch first rejects an
        // empty password. ".pdf" is appended to the name, so "report" becomes "report.pdf", and an
        // exact match in the folder listing, case included, leads to the replace question instead
        // of a conversion.
        alert.setPositiveButton("OK") { dialog, whichButton ->


            if (binding.passwordCheck.isChecked) {
                val passwordText: CharSequence = binding.passwordText.text
                if (passwordText.isEmpty()) {
                    // An empty password leaves pdfItem as it was, so the reopened dialog prefills
                    // from the earlier attempt or from the preferences.
                    displayError(gvImages, "Password should not be blank")
                } else {
                    pdfItem = PDFItem(binding.passwordCheck.isChecked, binding.passwordText.text.toString())
                    pdfItem!!.compressionLevel = pdfItem!!.getCompressionLevelFromId(binding.radioCompression.checkedRadioButtonId)
                    pdfItem!!.isGreyScale = binding.greyScaleCheck.isChecked
                    val pdfname = binding.pdfName.text.toString()
                    if (pdfname.isEmpty()) {
                        dialog.dismiss()
                        displayError(gvImages, "Please enter a valid file name")
                    } else {
                        if (!(binding.passwordCheck.isChecked && binding.pdfName.text.toString().isEmpty())) {
                            var fileNames = rootDir?.list()

                            var pdfname = "$pdfname.pdf"
                            pdfItem?.pdfName = pdfname
                            var isalreadyexists = false

                            if (fileNames != null && fileNames.isNotEmpty()) {
                                for (i in fileNames.indices) {
                                    //checking if file name is exists
                                    if (pdfname == fileNames[i]) {
                                        isalreadyexists = true
                                        break
                                    }
                                }
                            }
                            // On a clash the dialog closes, and askForReplace decides whether to
                            // overwrite the file or come back here.
                            if (isalreadyexists) {
                                askForReplace(gvImages)
                                dialog.dismiss()
                                return@setPositiveButton
                            }

                            // Updates the banner for the current connectivity before the
                            // conversion starts.
                            try {
                                if (Utility.isOnline(this)) {
                                    if (!ispurchased) {
                                        mAdView?.setVisibility(View.VISIBLE)
                                    }
                                } else {
                                    mAdView!!.setVisibility(View.GONE)
                                }
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            dialog.dismiss()
                            generatePDF(gvImages)
                        } else {
                            pdfItem?.pdfName = pdfname
                            dialog.dismiss()
                            displayError(gvImages, "Please enter a valid password")
                        }
                    }
                }
            } else {
                pdfItem = PDFItem(binding.passwordCheck.isChecked, binding.passwordText.text.toString())
                pdfItem!!.compressionLevel = pdfItem!!.getCompressionLevelFromId(binding.radioCompression.checkedRadioButtonId)
                pdfItem!!.isGreyScale = binding.greyScaleCheck.isChecked
                val pdfname = binding.pdfName.text.toString()
                if (pdfname.isEmpty()) {
                    dialog.dismiss()
                    displayError(gvImages, "Please enter a valid file name")
                } else {
                    if (!(binding.passwordCheck.isChecked && binding.pdfName.text.toString().isEmpty())) {
                        var fileNames = rootDir?.list()

                        var pdfname = "$pdfname.pdf"
                        pdfItem?.pdfName = pdfname
                        var isalreadyexists = false


                        if (fileNames != null && fileNames.isNotEmpty()) {
                            for (i in fileNames.indices) {
                                //checking if file name is exists
                                if (pdfname == fileNames[i]) {
                                    isalreadyexists = true
                                    break
                                }
                            }
                        }
                        if (isalreadyexists) {
                            askForReplace(gvImages)
                            dialog.dismiss()
                            return@setPositiveButton
                        }

                        try {
                            if (Utility.isOnline(this)) {
                                if (!ispurchased) {
                                    mAdView?.setVisibility(View.VISIBLE)
                                }
                            } else {
                                mAdView!!.setVisibility(View.GONE)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                        dialog.dismiss()

                        generatePDF(gvImages)
                    } else {
                        pdfItem?.pdfName = pdfname
                        dialog.dismiss()
                        displayError(gvImages, "Please enter a valid password")
                    }
                }
            }
        }
        // Cancel forgets the settings, so the next opening prefills from preferences again.
        alert.setNegativeButton("Cancel") { dialog, whichButton ->
            pdfItem = null
            dialog.dismiss()
        }
        // Preloads an interstitial while the user fills in the form, skipped when Frontech.remove
        // or ispurchased is set or when the device is offline.
        if (!Frontech.remove && Utility.isOnline(this) && !ispurchased) loadInterstitialAd()
        val dialog = alert.create()
        // Requests a visible keyboard when the dialog opens, with focus on the name field.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        binding.pdfName.requestFocus()
         dialog.show()
    }

    /**
     * Shows the message and, on OK, reopens the settings dialog for the same images so the user
     * can correct the input.
     */
    private fun displayError(gvImages: ArrayList<MediaResource>, message: String) {

        val errorDialog : AlertDialog.Builder = AlertDialog.Builder(this)
        errorDialog.setMessage(message)
        errorDialog.setPositiveButton(
            "OK"
        ) { dialog, which ->
            dialog.dismiss()
            openDetailDialog(gvImages)

        }
        errorDialog.show()
    }

    /**
     * Yes overwrites the existing file using the current pdfItem settings; No goes back to the
     * settings dialog.
     */
    fun askForReplace(gvImages: ArrayList<MediaResource>) {
        val alertDialogBuilder = AlertDialog.Builder(this)
        alertDialogBuilder.setMessage("File " + pdfItem!!.pdfName + " is already exist. \r\n Do you want to replace it ?")
        alertDialogBuilder.setPositiveButton("Yes") { di, i ->
            di.dismiss()
            generatePDF(gvImages)
        }
        alertDialogBuilder.setNegativeButton("No") { di, i ->
            di.dismiss()
            openDetailDialog(gvImages)
        }
        alertDialogBuilder.show()
    }


    /**
     * Copies a single file through file channels, creating the parent folders and the target file
     * first; after both channels are closed, exceptions propagate to the caller.
     */
    @Throws(IOException::class)
    fun copyFile(sourceFile: File, destFile: File) {
        if (!destFile.parentFile!!.exists()) destFile.parentFile!!.mkdirs()
        if (!destFile.exists()) {
            destFile.createNewFile()
        }
        var source: FileChannel? = null
        var destination: FileChannel? = null
        try {
            source = FileInputStream(sourceFile).getChannel()
            destination = FileOutputStream(destFile).getChannel()
            destination.transferFrom(source, 0, source.size())
        } finally {
            if (source != null) {
                source.close()
            }
            if (destination != null) {
                destination.close()
            }
        }
    }

    /**
     * Recreates the folder tree under dstDir by recursing into each entry, and sends plain files
     * to copyFile. Any exception is printed and ends that branch of the copy.
     */
    fun copyFileOrDirectory(srcDir: String, dstDir: String) {
        try {
            val src = File(srcDir)
            val dst = File(dstDir)
            if (src.isDirectory) {
                val files = src.list()
                val filesLength = files!!.size
                for (i in 0 until filesLength) {
                    val src1 = File(src, files[i]).path
                    val dst1 = File(dstDir, files[i]).path
                    copyFileOrDirectory(src1, dst1)
                }
            } else {
                copyFile(src, dst)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Prepares the output: creates rootDir if needed, opens an A4 document with zero margins on a
     * FileOutputStream for pdfItem's name, applies encryption when protection is set, and then
     * starts GeneratePDFTask. The first image is also loaded here and scaled to A4 bounds.
     */
    fun generatePDF(gvImages: ArrayList<MediaResource>) {
        try {
            val index = 0
            if (!rootDir!!.exists()) rootDir?.mkdirs()
            val filename = pdfItem!!.pdfName
            val file = File(rootDir, filename)
            val path = gvImages.get(index).path
            // The extension is whatever follows the last dot, so "photo.WEBP" gives "WEBP", which
            // the case-insensitive check sends to jpegImage.
            val imgType = path.substring(path.lastIndexOf('.') + 1, path.length)
            var image: Image? = null
            if (imgType.equals("webp", ignoreCase = true)) {
                image = jpegImage(path)
            } else {
                try {
                    image = Image.getInstance(path)
                } catch (ex: java.lang.Exception) {
                    ex.printStackTrace()
                    image = jpegImage(path)
                }
            }
            val imageWidth = image!!.width
            val imageHeight = image.height
            val height = PageSize.A4.height
            val width = PageSize.A4.width
            // Only shrinks the image: a 1200 by 900 image is fitted into 595 by 842 points and
            // comes out at about 595 by 446, while a 400 by 300 image keeps its size.
            image.scaleToFit(if (imageWidth > width) width else imageWidth, if (imageHeight > height) height else imageHeight)
            document = Document(PageSize.A4)
            document!!.setMargins(0f, 0f, 0f, 0f)
            if (!file.exists()) file.createNewFile()
            // Opening the stream truncates an existing file, which is how a confirmed replace
            // overwrites the old PDF.
            val pdfWriter: PdfWriter = PdfWriter.getInstance(document, FileOutputStream(file))
            if (pdfItem!!.isProtected) {
                val pass =
                    if ((pdfItem!!.password!!.length == 0)) Preferences.DEFAULT_PASSWORD else pdfItem!!.password
                // The same password serves as both user and owner password, encoded as UTF-8, with
                // only printing allowed and standard 128-bit encryption. An empty stored password
                // falls back to Preferences.DEFAULT_PASSWORD.
                pdfWriter.setEncryption(
                    pass!!.toByteArray(charset("utf-8")), pass.toByteArray(charset("utf-8")),
                    PdfWriter.ALLOW_PRINTING, PdfWriter.STANDARD_ENCRYPTION_128
                )
                pdfWriter.createXmpMetadata()
            }
            document!!.open()
        } catch (d: DocumentException) {
            d.printStackTrace()
        } catch (d: FileNotFoundException) {
            d.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Sits outside the try, so GeneratePDFTask runs even when opening the document threw.
        generatePDFTask(gvImages)
    }


    /**
     * Runs GeneratePDFTask in the activity's lifecycle scope on the IO dispatcher, which keeps it
     * off the main thread and cancels it if the activity is destroyed.
     */
    private  fun generatePDFTask(gvImages: ArrayList<MediaResource>){
        lifecycleScope.launch(Dispatchers.IO) {
            GeneratePDFTask(gvImages)
        }
    }

    /**
     * Adds one image as its own page, sized to the image after fitting it within A4 bounds.
     * Without compression or grey scale, the file is embedded as iText reads it; otherwise Glide
     * decodes a bitmap, applies grey scale if set, and the bitmap is re-encoded as JPEG at the
     * quality for the chosen level. Glide's get blocks, so this method has to run off the main
     * thread.
     */
    fun newAddImage(document: Document, img: MediaResource, isLastPage: Boolean) {

        var image: Image? = null
        var compressionFactor = 1
        var height = 0
        var width = 0
        var photobitmap: Bitmap? = null
        try {
            val options = BitmapFactory.Options()
            // A bounds-only decode reads the pixel size without allocating the bitmap.
            options.inJustDecodeBounds = true
            Log.d("IMG2PDF", "file path is: "+img.path)
            BitmapFactory.decodeFile(img.path, options)
            compressionFactor = getCompressionFactor(img)
            var imgQuality = getImgQualityByCompressionFactor(img)

            height = options.outHeight
            width = options.outWidth
            // Sizes over 14400 are capped to 14000, so 15000 becomes 14000, while 14400 itself is
            // kept.
            if (height > 14400) {
                height = 14000
            }
            if (width > 14400) {
                width = 14000
            }
            try {
                if (pdfItem != null && pdfItem!!.isGreyScale) {
                    photobitmap = Glide.with(this).asBitmap().load(
                        Uri.fromFile(
                            File(
                                img.path
                            )
                        )
                    )
                        .apply(
                            RequestOptions().error(R.drawable.no_image)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).override(width, height)
                        )
                        .into(width, height)
                        .get()
                    photobitmap = toGrayscale(photobitmap)
                } else if (compressionFactor > 1) {
                    photobitmap = Glide.with(this).asBitmap().load(
                        Uri.fromFile(
                            File(img.path)
                        )
                    )
                        .apply(
                            RequestOptions().error(R.drawable.no_image)
                                .diskCacheStrategy(DiskCacheStrategy.ALL).override(width, height)
                        )
                        .into(width, height)
                        .get()
                }
            } catch (ex: java.lang.Exception) {
                ex.printStackTrace()
            }
            // WebP files, and any file iText fails to read, are decoded and re-encoded through
            // jpegImage.
            if ((getCompressionFactor(img) <= 1) && (pdfItem == null || !pdfItem!!.isGreyScale)) {
                // no compression: the original file is embedded as it is
                val filePath = img.path!!
                val imgType = filePath.substring(filePath.lastIndexOf('.') + 1, filePath.length)

                if (imgType.equals("webp", ignoreCase = true)) {
                    image = jpegImage(filePath)
                } else {
                    image = try {
                        Image.getInstance(filePath)
                    } catch (ex: java.lang.Exception) {
                        jpegImage(filePath)
                    }
                }
            } else {
                Log.d(TAG, "############ compression : $compressionFactor")
                val byteArrayOutputStream = ByteArrayOutputStream()
                var imgType = img.path.substring(img.path.lastIndexOf('.') + 1, img.path.length)
                // Grey scale without compression would otherwise use quality 100, so it is lowered
                // to 85; low compression uses 60, medium 40 and high 20.
                if (compressionFactor == 1 && pdfItem != null && pdfItem!!.isGreyScale) {
                    imgQuality = 85
                }
                // Every extension branch encodes JPEG at the same quality, so a PNG source also
                // ends up as a JPEG page.
                if (imgType.equals("png", ignoreCase = true)) {
                    photobitmap!!.compress(
                        Bitmap.CompressFormat.JPEG,
                        imgQuality,
                        byteArrayOutputStream
                    )
                } else if (imgType.equals("jpeg", ignoreCase = true) || imgType.equals("jpg", ignoreCase = true)) {
                    photobitmap!!.compress(
                        Bitmap.CompressFormat.JPEG,
                        imgQuality,
                        byteArrayOutputStream
                    )
                } else if (imgType.equals("webp", ignoreCase = true)) {
                    photobitmap!!.compress(
                        Bitmap.CompressFormat.JPEG,
                        imgQuality,
                        byteArrayOutputStream
                    )
                } else {
                    photobitmap!!.compress(
                        Bitmap.CompressFormat.JPEG,
                        imgQuality,
                        byteArrayOutputStream
                    )
                }
                image = Image.getInstance(byteArrayOutputStream.toByteArray())
                byteArrayOutputStream.flush()
                byteArrayOutputStream.close()
            }
        } catch (io: Exception) {
            // A decode or encode failure returns before any page is started, so that image is
            // skipped.
            return
        }
        // On the re-encoded path, width and height end up swapped once for an EXIF rotation of 90
        // or 270, and unchanged for 0 or 180, because that case swaps twice. The EXIF rotation is
        // also subtracted from img.rotation: a 4000 by 3000 photo with EXIF 90 and rotation 0 ends
        // with width 3000, height 4000 and rotation -90.
        try {
            val rotation = getExifRotation(img.path)
            if (compressionFactor <= 1 && (pdfItem == null || !pdfItem!!.isGreyScale)) {
            } else {
                if (rotation % 180 == 0) {
                    val temp = height
                    height = width
                    width = temp
                }
                img.rotation = img.rotation - rotation
                val temp = height
                height = width
                width = temp
            }
            // iText's A4 is 595 by 842 points, so docWidth holds 842 and docHeight holds 595.
            val docWidth = PageSize.A4.height.toInt()
            val docHeight = PageSize.A4.width.toInt()
            // A quarter-turn rotation swaps the bounds passed to scaleToFit. With rotation 0,
            // width 4000 and height 3000, the bound is 595 by 842 and the image becomes about 595
            // by 446 points; with rotation -90, the bound is min(height, 595) by min(width, 842).
            if (img.rotation % 180 != 0) {
                image!!.scaleToFit(
                    Rectangle(
                        (if (height > docHeight) docHeight else height).toFloat(),
                        (if (width > docWidth) docWidth else width).toFloat()
                    )
                )
            } else {
                image!!.scaleToFit(
                    Rectangle(
                        (if (width > docHeight) docHeight else width).toFloat(),
                        (if (height > docWidth) docWidth else height).toFloat()
                    )
                )
            }
            // The page takes the scaled image's own size, with zero margins, so each page matches
            // its image exactly.
            document.setPageSize(
                Rectangle(
                    image.scaledWidth,
                    image.scaledHeight
                )
            )
            document.setMargins(0f, 0f, 0f, 0f)
            document.newPage()
            document.add(image)
            // The bitmap is recycled only after iText has taken the encoded bytes; any error in
            // this block is swallowed and that page is not added.
            if (photobitmap != null) photobitmap.recycle()
        } catch (e: java.lang.Exception) {
        }
    }
    /**
     * Maps the EXIF orientation to 90, 180 or 270 degrees; normal, mirrored or missing
     * orientations give 0, and a read failure is printed and also gives 0.
     */
    fun getExifRotation(imgPath: String?): Int {
        var rotation = 0
        var exifOrientation = 0
        try {
            val exif = ExifInterface(imgPath!!)
            exifOrientation =
                exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)
            Log.d(TAG, "Image Orientation is $exifOrientation")
        } catch (e: IOException) {
            e.printStackTrace()
        }
        when (exifOrientation) {
            ExifInterface.ORIENTATION_ROTATE_90 -> rotation = 90
            ExifInterface.ORIENTATION_ROTATE_180 -> rotation = 180
            ExifInterface.ORIENTATION_ROTATE_270 -> rotation = 270
        }
        return rotation
    }

    /**
     * Adds one cropped image as its own page. The target size is the stored width and height
     * divided by the compression factor: 3000 by 2000 at medium compression gives 750 by 500, and
     * the page is set to exactly that size.
     */
    fun newAddImageCrop(document: Document, img: MediaResource)
     {
        try {
            val compressionFactor = getCompressionFactor(img)
            var height = img.height / compressionFactor
            var width = img.width / compressionFactor
            if (height > 14400) {
                height = 14000
            }
            if (width > 14400) {
                width = 14000
            }
            val options = BitmapFactory.Options()
            var photobitmap = BitmapFactory.decodeFile(img.path, options)
            try {
                if (pdfItem != null && pdfItem!!.isGreyScale) {
                    // Grey scale without compression still halves the size, so 3000 by 2000
                    // becomes 1500 by 1000 before the bitmap is desaturated.
                    if (compressionFactor == 1) {
                        height /= 2
                        width /= 2
                    }
                    photobitmap = Bitmap.createScaledBitmap(photobitmap, width, height, false)
                    photobitmap = toGrayscale(photobitmap)
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            val image: Image
            // Grey scale or compression re-encodes by extension, all at quality 100: PNG and
            // unknown types as PNG, and jpeg, jpg and webp as JPEG. Without grey scale the bitmap
            // keeps its decoded size, so compression here only reduces the page size.
            if ((pdfItem != null) && (pdfItem!!.isGreyScale) || (getCompressionFactor(img) > 1)) {
                Log.d(TAG, "############ compression : $compressionFactor")
                val byteArrayOutputStream = ByteArrayOutputStream()
                val imgType = img.path.substring(img.path.lastIndexOf('.') + 1, img.path.length)
                if (imgType.equals("png", ignoreCase = true)) {
                    photobitmap!!.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                } else if (imgType.equals("jpeg", ignoreCase = true) || imgType.equals("jpg", ignoreCase = true)) {
                    photobitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
                } else if (imgType.equals("webp", ignoreCase = true)) {
                    photobitmap!!.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
                } else {
                    photobitmap!!.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                }
                image = Image.getInstance(byteArrayOutputStream.toByteArray())
                byteArrayOutputStream.flush()
                byteArrayOutputStream.close()
            } else {


                // The plain path re-encodes the decoded bitmap as PNG at full quality.
                val byteArrayOutputStream = ByteArrayOutputStream()
                photobitmap!!.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
                image = Image.getInstance(byteArrayOutputStream.toByteArray())
                byteArrayOutputStream.flush()
                byteArrayOutputStream.close()
            }
            // Page and image share the same size with zero margins, so the image fills the page.
            val pageSize = Rectangle(width.toFloat(), height.toFloat())
            image.scaleToFit(width.toFloat(), height.toFloat())
            document.setPageSize(pageSize)
            document.setMargins(0f, 0f, 0f, 0f)
            document.newPage()
            document.add(image)
        } catch (d: IOException) {
        } catch (d: BadElementException) {
            d.printStackTrace()
        } catch (d: DocumentException) {
            d.printStackTrace()
        }
    }

    /** For a photo iText can't read, such as WebP: the bitmap Android decodes from it, re-encoded as JPEG. */
    private fun jpegImage(path: String): Image {
        val fileBitmap = BitmapFactory.decodeFile(path)
        val byteArrayOutputStream = ByteArrayOutputStream()
        fileBitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream)
        fileBitmap.recycle()
        return Image.getInstance(byteArrayOutputStream.toByteArray())
    }

    /**
     * Draws the bitmap through a colour filter with saturation 0 onto a new bitmap of the same
     * size and config, which gives a grey copy; the original bitmap is not recycled here.
     */
    fun toGrayscale(bmpOriginal: Bitmap?): Bitmap {
        val height: Int = bmpOriginal!!.height
        val width: Int = bmpOriginal.width
        Log.d(TAG, "height is $height width is $width")
        val bmpGrayscale = Bitmap.createBitmap(width, height, bmpOriginal.config)
        val canvas = Canvas(bmpGrayscale)
        val paint = Paint()
        val colorMatrix = ColorMatrix()
        colorMatrix.setSaturation(0f)
        val filter = ColorMatrixColorFilter(colorMatrix)
        paint.colorFilter = filter
        canvas.drawBitmap(bmpOriginal, 0f, 0f, paint)
        return bmpGrayscale
    }

    /**
     * Shows a non-cancelable progress dialog and caches its views for updateProgressStatus; if one
     * is already showing, it returns at once and keeps the first dialog. The bar starts at 0 out
     * of 100, with text such as 0/12 for twelve images.
     */
    fun showProgressBarWithStatus() {
        if (mViewProgressBarAlertDialog != null) {
            if (mViewProgressBarAlertDialog!!.isShowing) {
                return
            }
        }
        mAlertDialogBuilder = AlertDialog.Builder(this@MainActivity)
        val root = findViewById<ViewGroup>(android.R.id.content)
        val progressBar = LayoutInflater.from(this@MainActivity).inflate(
            R.layout.dialog_progress_bar_compress,
            root,
            false
        )
        mAlertDialogBuilder!!.setView(progressBar)
        mViewProgressBarAlertDialog = mAlertDialogBuilder!!.create()
        mViewProgressBarAlertDialog?.setCancelable(false)
        mViewProgressBarAlertDialog?.show()

        progress_bar_compress_img = progressBar.findViewById(R.id.progress_bar_compress_img)
        txt_title = progressBar.findViewById(R.id.txt_title)
        txt_progress_percentage =
            progressBar.findViewById(R.id.txt_progress_percentage)

        txt_progress_value = progressBar.findViewById(R.id.txt_progress_value)

        txt_title?.text = "Processing..."

        txt_progress_percentage?.text = getPercentage(0).toString()+"%"

        txt_progress_value.text = "0/"+imageArray.size

        progress_bar_compress_img?.max = 100
        progress_bar_compress_img?.progress = 0
    }

    /**
     * Closes the progress dialog only when one exists and is showing; with no dialog, the call
     * does nothing.
     */
    private fun dismissProgressBar() {
        if (mViewProgressBarAlertDialog != null) {
            if (mViewProgressBarAlertDialog!!.isShowing) {
                mViewProgressBarAlertDialog!!.dismiss()
            }
        }
    }

    /**
     * Sends the whole list and the tapped position to CropImageActivity; the result comes back
     * through resultLauncher, which replaces the list.
     */
    fun onCropClick(position: Int) {
        val intent = Intent(this, CropImageActivity::class.java).putExtra("pos",position).putParcelableArrayListExtra("array",imageArray)
        resultLauncher.launch(intent)
    }

    /**
     * Applies the ad-free state only while online: the banner is hidden and the ad-free drawer
     * item is removed. Offline, this method changes nothing, and onResume hides the banner on its
     * own offline branch.
     */
    fun setAdParameters() {
        if (Utility.isOnline(this) && ispurchased) {
            mAdView = findViewById(R.id.adView)
            mAdView!!.setVisibility(View.GONE)
            binding.navView.menu.findItem(R.id.nav_addfree).setVisible(false)
        }
    }

    /**
     * When ticked, creates an editor on sharedPreferences and commits true, so the dialog stays
     * hidden on later launches; when unticked, commits false through the editor already held in
     * the field. commit writes synchronously before the dialog closes.
     */
    private fun onVersionDialogOk(cb: CheckBox, dialog: Dialog,v: View?){

        if (cb.isChecked) {
            editor = sharedPreferences!!.edit()
            editor?.putBoolean(Preferences.IS_DIALOG_SHOW, true)
            editor?.commit()
        } else {
            editor?.putBoolean(Preferences.IS_DIALOG_SHOW, false)
            editor?.commit()
        }
        dialog.dismiss()
    }
    /**
     * The dialog cannot be cancelled, so it closes only through its OK button, which records the
     * checkbox choice.
     */
    private fun showDialog() {
        val dialog = Dialog(this, R.style.MyAlertDialogTheme)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.versiondialog)
        val checkbox = dialog.findViewById<CheckBox>(R.id.checkBox)
        val buttonDone = dialog.findViewById<TextView>(R.id.tvOk)

        buttonDone.setOnClickListener {
            onVersionDialogOk(checkbox,dialog,it)
        }

        dialog.show()
    }

    /**
     * Redraws every position after an in-place sort and refreshes the toolbar actions.
     */
    private fun setGridDataReorder(imageArray: ArrayList<MediaResource>)
    {
        gridAdapter.notifyItemRangeChanged(0, imageArray.size)
        updateMenu(imageArray)
    }


    /**
     * Maps pdfItem's level to a divisor: none 1, low 2, medium 4, high 8, and 1 for any other
     * value. A null image returns 1 without reading pdfItem; otherwise pdfItem must be set.
     */
    fun getCompressionFactor(img: MediaResource?): Int {
        if (img == null) {
            return 1
        }
        var compressionFactor = 1
        when (pdfItem!!.compressionLevel) {
            PDFItem.COMPRESSIONLEVEL.NOCOMPRSSION -> compressionFactor = 1
            PDFItem.COMPRESSIONLEVEL.LOW_COMPRESSION -> compressionFactor = 2
            PDFItem.COMPRESSIONLEVEL.MEDIUM_COMPRESSION -> compressionFactor = 4
            PDFItem.COMPRESSIONLEVEL.HIGH_COMPRESSION -> compressionFactor = 8
            else -> {}
        }
        return compressionFactor
    }

    /**
     * Gives the JPEG quality for each level: none 100, low 60, medium 40, high 20; a null image or
     * any other level gives 100.
     */
    fun getImgQualityByCompressionFactor(img: MediaResource?): Int {
        var imgQuality = 100
        if (img == null) {
            return 100
        }
        when (pdfItem!!.compressionLevel) {
            PDFItem.COMPRESSIONLEVEL.NOCOMPRSSION -> imgQuality = 100
            PDFItem.COMPRESSIONLEVEL.LOW_COMPRESSION -> imgQuality = 60
            PDFItem.COMPRESSIONLEVEL.MEDIUM_COMPRESSION -> imgQuality = 40
            PDFItem.COMPRESSIONLEVEL.HIGH_COMPRESSION -> imgQuality = 20
            else -> {}
        }
        return imgQuality
    }

    /**
     * Delete and convert appear once there is at least one image, and the help view shows
     * otherwise; reorder needs at least two images, since a single image has nothing to sort.
     */
    fun updateMenu(imageArray: ArrayList<MediaResource>) {
        if (imageArray.size > 0) {
            binding.mainContent.actionDeleteAll.visibility = View.VISIBLE
            binding.mainContent.actionConvertPdf.visibility = View.VISIBLE
            binding.mainContent.content.recyclerView.visibility = View.VISIBLE
            binding.mainContent.content.llHelp.help.visibility = View.GONE
        } else {
            binding.mainContent.actionDeleteAll.visibility = View.GONE
            binding.mainContent.actionConvertPdf.visibility = View.GONE
            binding.mainContent.content.recyclerView.visibility = View.GONE
            binding.mainContent.content.llHelp.help.visibility = View.VISIBLE
        }
        if (imageArray.size > 1) {
            binding.mainContent.actionReorder.visibility = View.VISIBLE

        } else {
            binding.mainContent.actionReorder.visibility = View.GONE

        }
    }



    /**
     * The message mentions all images when every item is selected. OK deletes the selection in the
     * adapter, refreshes the actions and finishes the mode, which clears the selection; Cancel
     * only lets the dialog close.
     */
    fun showCustomDeleteAllDialog(mode: ActionMode) {

        val alertDialogBuilder = AlertDialog.Builder(this)
        if (gridAdapter.selectedItemCount == imageArray.size) {
            alertDialogBuilder.setMessage("Delete All Images ?")
        } else {
            alertDialogBuilder.setMessage("Delete Selected Images ?")
        }

        alertDialogBuilder.setPositiveButton(
            "OK"
        ) { dialog, which ->

            gridAdapter.deleteSelectedItem()
            updateMenu(imageArray)
            mode.finish()

        }
        alertDialogBuilder.setNegativeButton(
            "Cancel"
        ) { dialog, which ->

        }
        alertDialogBuilder.create().show()
    }
    /**
     * Selects every item and shows the count as the mode's title; an empty grid gives 0 and ends
     * the mode.
     */
    private fun selectAllImage() {
        gridAdapter.selectAll()
        val count = gridAdapter.selectedItemCount

        if (count == 0) {
            actionMode!!.finish()
        } else {
            actionMode!!.title = count.toString()
            actionMode!!.invalidate()
        }
    }


}

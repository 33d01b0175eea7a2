/*
 * Exercises the documents section against the fake backend: folder listing with icons, breadcrumbs
 * and the back key, delayed search, swipe refresh, load errors, the per-row options sheet, the
 * preview, details and downloads. The @Before seed builds a small tree. The nameless node 1 holds
 * the Handbooks folder and calendar.pdf, and Handbooks holds handbook.docx, so the root shows two
 * rows and Handbooks shows one. Each test begins with openDocuments, which walks the menus to the
 * section and waits for those two rows. The row, crumb and sheet helpers then read views directly
 * from recycler views after forcing a layout.
 */
package com.branelor.materials.documents

import android.app.DownloadManager
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import backend.SchoolBackend
import backend.SchoolBackend.DocumentNode
import com.branelor.app.AppTest
import com.branelor.app.main.activity.MainActivity
import com.branelor.georgetownsc.R
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import com.branelor.materials.documents.ui.DocumentPreviewFragment
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.materials.documents.ui.DownloadFileDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The documents section, reached through the menus from the app's start. */
@RunWith(RobolectricTestRunner::class)
class DocumentsTest : AppTest() {

    @Before
    fun seedTheSchoolAndItsFolders() {
        // One school with a Documents section is enough for openSection to reach the screen by its
        // two names.
        backend.organization = SchoolBackend.Organization(
            3896, "Georgetown Test District",
            listOf(SchoolBackend.School(7, "Georgetown High", listOf(
                SchoolBackend.Section(70, "Notifications", "notifications"),
                SchoolBackend.Section(74, "Documents", "documents")
            )))
        )
        // The third argument places a node under the node with that id, which is how the root ends
        // up showing Handbooks and calendar.pdf. File URLs point at the fake server, so previews
        // and downloads request from it.
        backend.documents += listOf(
            DocumentNode(1, ""),
            DocumentNode(2, "Handbooks", 1),
            DocumentNode(3, "calendar.pdf", 1, "application/pdf", backend.server.url + "calendar.pdf"),
            DocumentNode(4, "handbook.docx", 2, "application/msword", backend.server.url + "handbook.docx")
        )
        // commit() writes synchronously, so the flag is stored before any activity is opened.
        preferences.edit().putBoolean("new_notification_device", false).commit()
    }

    /**
     * Set by openDocuments, so a test must call that first before reading it.
     */
    private lateinit var activity: MainActivity

    private fun openDocuments(): DocumentsFragment {
        activity = open()
        openSection(activity, "Georgetown High", "Documents")
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // The safe casts keep the poll false while another screen is on top or the list is still
        // loading. Two rows means the root's Handbooks and calendar.pdf are bound.
        waitFor { (host.fragments.lastOrNull() as? DocumentsFragment)?.rows()?.size == 2 }
        return host.fragments.last() as DocumentsFragment
    }

    private fun DocumentsFragment.rowViews(): List<View> {
        val list = binding.recyclerView
        // Measuring and laying out in a fixed 1000 by 2000 box makes the list create and attach
        // views for its rows before they are read. That height is ample for the few seeded rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun DocumentsFragment.rows() = rowViews().map { it.findViewById<TextView>(R.id.document_name).text.toString() }

    private fun DocumentsFragment.crumbs(): List<TextView> {
        val list = binding.breadCrumbView.recyclerView!!
        // The breadcrumb strip gets a shorter box, since its crumbs sit in one row.
        list.measure(0, 0); list.layout(0, 0, 1000, 200)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById(R.id.text_view) }
    }

    private fun DocumentsFragment.showsRows(vararg names: String) {
        // Waiting first and then asserting makes a timeout fail with the actual row names in the
        // message.
        waitFor { rows() == names.toList() }
        assertEquals(names.toList(), rows())
    }

    @Test
    fun theSectionShowsTheRootFolderWithFileTypeIcons() {
        val documents = openDocuments()
        documents.showsRows("Handbooks", "calendar.pdf")
        // createdFromResId reports the drawable resource each icon was set from, in row order:
        // folder for Handbooks, PDF for calendar.pdf.
        val icons = documents.rowViews().map { shadowOf(it.findViewById<ImageView>(R.id.document_icon).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.ic_folder, R.drawable.ic_pdf), icons)
        waitFor { documents.crumbs().map { it.text.toString() } == listOf("Home") }
        assertEquals(listOf("Home"), documents.crumbs().map { it.text.toString() })
    }

    @Test
    fun aFolderOpensAndTheBreadcrumbsAndTheBackKeyGoBack() {
        val documents = openDocuments()
        documents.rowViews()[0].performClick()
        documents.showsRows("handbook.docx")
        waitFor { documents.crumbs().size == 2 }
        assertEquals(listOf("Home", "Handbooks"), documents.crumbs().map { it.text.toString() })

        // Keeps the Handbooks crumb view so it can still be tapped after the trail drops it.
        val leaving = documents.crumbs()[1]
        documents.crumbs()[0].performClick()
        documents.showsRows("Handbooks", "calendar.pdf")
        // A tap on the crumb that has just left names no crumb: the trail stays, and nothing loads.
        waitFor { documents.crumbs().size == 1 }
        // The number of requests the fake server has received, taken before the stale tap so that
        // any load it triggered would show as a larger count.
        val calls = backend.server.received.size
        leaving.performClick()
        // The expected outcome is that nothing happens, so there is no condition to wait for. The
        // loop idles and sleeps ten times, about half a second, to give a stray load time to
        // surface.
        repeat(10) { ShadowLooper.idleMainLooper(); Thread.sleep(50) }
        assertEquals(listOf("Home"), documents.crumbs().map { it.text.toString() })
        assertEquals(calls, backend.server.received.size)

        documents.rowViews()[0].performClick()
        documents.showsRows("handbook.docx")
        // From inside Handbooks, back returns to the root instead of leaving the section.
        activity.onBackPressedDispatcher.onBackPressed()
        documents.showsRows("Handbooks", "calendar.pdf")
    }

    @Test
    fun searchShowsTheMatchesAndClearingItRestoresTheFolder() {
        val documents = openDocuments()
        val search = documents.binding.toolbar.menu.findItem(R.id.menu_search)
        // The search item is expanded first, and the query is set without submitting, as typing
        // would.
        search.expandActionView()
        (search.actionView as SearchView).setQuery("hand", false)
        // The query waits for typing to pause.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        // "hand" matches Handbooks despite its capital letter, and matches handbook.docx from
        // inside the folder, so the search reaches below the current folder and ignores case.
        // calendar.pdf is left out.
        documents.showsRows("Handbooks", "handbook.docx")
        (search.actionView as SearchView).setQuery("", false)
        // Clearing the query after the same pause brings back the root's rows.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
        documents.showsRows("Handbooks", "calendar.pdf")
    }

    @Test
    fun swipeRefreshReloadsTheFolder() {
        val documents = openDocuments()
        // The new file is added after the first load, so only a reload can show it.
        backend.documents += DocumentNode(5, "map.png", 1, "image/png", backend.server.url + "map.png")
        // The refresh listener is read from SwipeRefreshLayout's private field and called
        // directly. That runs the fragment's refresh as a pull would, without simulating the
        // gesture.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(documents.binding.swipeRefresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        documents.showsRows("Handbooks", "calendar.pdf", "map.png")
    }

    @Test
    fun aFolderThatCannotBeLoadedSaysSoAndTheListStays() {
        val documents = openDocuments()
        // Removing Handbooks from the backend before tapping its row makes that folder's load
        // fail.
        backend.documents.removeAll { it.id == 2L }
        documents.rowViews()[0].performClick()
        // Collects the text of every TextView under a view, depth first, so the message is found
        // wherever in the window it is drawn.
        fun shown(view: View): List<String> = if (view is ViewGroup) (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
            else listOfNotNull((view as? TextView)?.text?.toString())
        val message = activity.getString(R.string.cant_load_now)
        waitFor { message in shown(activity.window.decorView) }
        assertEquals(true, message in shown(activity.window.decorView))
        // After the failure the root's rows are still shown.
        documents.showsRows("Handbooks", "calendar.pdf")
    }

    /**
     * Taps the row's menu icon and waits until the sheet is added with a view, so its option views
     * can be read.
     */
    private fun DocumentsFragment.openSheet(row: Int): DocumentsBottomSheetDialog {
        rowViews()[row].findViewById<View>(R.id.document_menu).performClick()
        waitFor { childFragmentManager.fragments.any { it is DocumentsBottomSheetDialog && it.view != null } }
        return childFragmentManager.fragments.first { it is DocumentsBottomSheetDialog } as DocumentsBottomSheetDialog
    }

    @Test
    fun aRowsMenuOpensItsSheetAndBackClosesIt() {
        val documents = openDocuments()
        val sheet = documents.openSheet(1)
        // isShown keeps only visible options. For the file row, calendar.pdf, all three are
        // offered.
        val shown = listOf(R.id.document_open, R.id.document_details, R.id.document_download)
            .map { sheet.requireView().findViewById<TextView>(it) }.filter { it.isShown }.map { it.text.toString() }
        assertEquals(listOf("Open", "Details", "Download"), shown)
        // Back goes to the sheet's dialog as a down and an up event, which is the pair a hardware
        // back key delivers.
        sheet.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        sheet.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        waitFor { documents.childFragmentManager.fragments.none { it is DocumentsBottomSheetDialog } }
        assertEquals(null, documents.childFragmentManager.findFragmentByTag("DocumentsBottomSheetDialog"))
    }

    @Test
    fun theSheetsOpenShowsTheFileInItsPreview() {
        // Row 1 is calendar.pdf. Open from its sheet leads to the preview on the navigation host.
        openDocuments().openSheet(1).requireView().findViewById<View>(R.id.document_open).performClick()
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        waitFor { (host.fragments.lastOrNull() as? DocumentPreviewFragment)?.view != null }
        assertEquals("calendar.pdf", (host.fragments.last() as DocumentPreviewFragment).binding.toolbar.title)
    }

    @Test
    fun aFileOpensInItsPreviewWhoseOptionsOfferItsSheet() {
        val documents = openDocuments()
        documents.rowViews()[1].performClick()
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        waitFor { (host.fragments.lastOrNull() as? DocumentPreviewFragment)?.view != null }
        val preview = host.fragments.last() as DocumentPreviewFragment
        assertEquals("calendar.pdf", preview.binding.toolbar.title)
        // The web view loaded the file's server URL directly.
        assertEquals(backend.server.url + "calendar.pdf", shadowOf(preview.binding.webView).lastLoadedUrl)
        // performIdentifierAction runs the toolbar item as a tap would. The sheet then lives in
        // the preview's child fragment manager, not the list's.
        preview.binding.toolbar.menu.performIdentifierAction(R.id.menu_view_details, 0)
        waitFor { preview.childFragmentManager.fragments.any { it is DocumentsBottomSheetDialog && it.view != null } }
        val sheet = preview.childFragmentManager.fragments.first { it is DocumentsBottomSheetDialog } as DocumentsBottomSheetDialog
        assertEquals("calendar.pdf", sheet.documentOptions?.name)
    }

    @Test
    fun detailsShowAFoldersAndAFilesInfoFromTheBackendAndBackLeaves() {
        val documents = openDocuments()
        documents.openSheet(0).requireView().findViewById<View>(R.id.document_details).performClick()
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        // Row 0 is Handbooks. It holds only handbook.docx, so its type reads "Folder of 1 entry".
        waitFor { (host.fragments.lastOrNull() as? DocumentDetailsFragment)?.binding?.name?.text == "Handbooks" }
        val details = host.fragments.last() as DocumentDetailsFragment
        assertEquals("Folder of 1 entry", details.binding.type.text.toString())
        (0 until details.binding.toolbar.childCount).map { details.binding.toolbar.getChildAt(it) }
            .first { it is android.widget.ImageButton }.performClick()
        waitFor { host.fragments.lastOrNull() is DocumentsFragment }
        assertEquals(true, host.fragments.last() is DocumentsFragment)
        // A file's details are its own.
        documents.openSheet(1).requireView().findViewById<View>(R.id.document_details).performClick()
        waitFor { (host.fragments.lastOrNull() as? DocumentDetailsFragment)?.binding?.name?.text == "calendar.pdf" }
        assertEquals("calendar.pdf", (host.fragments.last() as DocumentDetailsFragment).binding.name.text.toString())
    }

    @Test
    fun aDownloadIsEnqueuedAndAFailedOneShowsItsError() {
        val documents = openDocuments()
        documents.rowViews()[1].performClick()
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        waitFor { (host.fragments.lastOrNull() as? DocumentPreviewFragment)?.view != null }
        val preview = host.fragments.last() as DocumentPreviewFragment
        preview.binding.toolbar.menu.performIdentifierAction(R.id.menu_view_details, 0)
        waitFor { preview.childFragmentManager.fragments.any { it is DocumentsBottomSheetDialog && it.view != null } }
        (preview.childFragmentManager.fragments.first { it is DocumentsBottomSheetDialog }).requireView()
            .findViewById<View>(R.id.document_download).performClick()
        // A downloadId other than -1 is taken as the sign that the request has been enqueued.
        waitFor { host.fragments.any { it is DownloadFileDialog && it.downloadId != -1L } }
        val dialog = host.fragments.first { it is DownloadFileDialog } as DownloadFileDialog
        // The shadow of the dialog's download manager records the enqueued requests and lets the
        // test set their status.
        val downloads = shadowOf(dialog.downloadManager)
        assertEquals("calendar.pdf", downloads.getRequest(dialog.downloadId).let { shadowOf(it).title.toString() })
        // The dialog's view made again, as on a rotation, keeps the download it enqueued.
        host.beginTransaction().detach(dialog).commitNow()
        host.beginTransaction().attach(dialog).commitNow()
        // One request after the view was rebuilt means the reattach did not enqueue the file
        // again.
        assertEquals(1, downloads.requestCount)
        // Marks the request as failed and then broadcasts completion with its id, as the system
        // would when a download ends.
        shadowOf(downloads.getRequest(dialog.downloadId)).status = DownloadManager.STATUS_FAILED
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, dialog.downloadId))
        // The failure shows on the preview's label, and the dialog then goes away.
        waitFor { preview.binding.label.text == activity.getString(R.string.cant_download_file) }
        assertEquals(activity.getString(R.string.cant_download_file), preview.binding.label.text.toString())
        waitFor { host.fragments.none { it is DownloadFileDialog } }
        assertEquals(true, host.fragments.none { it is DownloadFileDialog })
    }

    @Test
    fun theListsSheetDownloadsTheFileAndSaysWhenItIsDone() {
        val documents = openDocuments()
        // Here the download starts from the list's sheet without opening a preview, so the id is
        // read from the list fragment's download manager.
        documents.openSheet(1).requireView().findViewById<View>(R.id.document_download).performClick()
        ShadowLooper.idleMainLooper()
        val downloads = shadowOf(activity.getSystemService(DownloadManager::class.java))
        waitFor { downloads.requestCount == 1 }
        val id = documents.downloadFileManager.downloadId
        assertEquals("calendar.pdf", shadowOf(downloads.getRequest(id)).title.toString())
        shadowOf(downloads.getRequest(id)).status = DownloadManager.STATUS_SUCCESSFUL
        activity.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        val shown = arrayListOf<View>()
        // findViewsWithText adds every view whose text contains the success string, and the poll
        // ends once one is found.
        waitFor { activity.window.decorView.findViewsWithText(shown, activity.getString(R.string.download_successful), View.FIND_VIEWS_WITH_TEXT); shown.isNotEmpty() }
        assertTrue(shown.isNotEmpty())
    }

    @Test
    fun detailsOfADocumentTheBackendNoLongerHasSaySo() {
        val documents = openDocuments()
        val sheet = documents.openSheet(0)
        // Handbooks is removed after the sheet is open, so the sheet still offers details for a
        // node the backend no longer has.
        backend.documents.removeAll { it.id == 2L }
        sheet.requireView().findViewById<View>(R.id.document_details).performClick()
        val host = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager
        val message = activity.getString(R.string.no_documents_error)
        waitFor { (host.fragments.lastOrNull() as? DocumentDetailsFragment)?.binding?.label?.text == message }
        val details = host.fragments.last() as DocumentDetailsFragment
        // The label carries the error, and the name stays empty.
        assertEquals(message to "", details.binding.label.text.toString() to details.binding.name.text.toString())
    }
}

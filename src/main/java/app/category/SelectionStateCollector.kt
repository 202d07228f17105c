/*
 * Turns each value a flow emits into an action, with caseId choosing the branch and the type that
 * target is cast to. Cases 0, 1, 3 and 4 find the one category a fragment shows and, when its
 * state is SuccessState, push nodes into the fragment's adapter, set the select-all checkbox and
 * label, and write the selected count and size. Case 2 rebuilds the whole category list and the
 * page totals. Case 5 forwards values to a producer channel, case 6 reads a DataStore, and any
 * other id keeps the first value and ends the collection. The file-level suppression lets this
 * file reach the library's internal AbortFlowException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.category

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.datastore.core.DataStore
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lifecycle2.AppHolder
import app.selection.SelectionNode
import app.media.MediaUtils
import com.gallatro.zclone.R
import com.gallatro.zclone.ui.content.AppGridFragment
import com.gallatro.zclone.ui.content.CategoryType
import com.gallatro.zclone.ui.content.ContentGridFragment
import com.gallatro.zclone.ui.content.ContentSelectFragment
import com.gallatro.zclone.ui.content.FileListFragment
import com.gallatro.zclone.ui.content.FolderListFragment
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * One instance serves one flow and keeps no state between emits, so every emit redraws from the
 * full list it is given, and a caseId that does not match the target's type throws
 * ClassCastException on the first emit.
 */
class SelectionStateCollector(private val caseId: Int, private val target: Any?) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                // The cast is unchecked: only List is checked at runtime, so an element of another
                // type fails later, when its type is read.
                val categories = value as List<ContentCategory>
                val fragment = target as AppGridFragment
                // Only the first APPS category is used; if there is none, or its state is not
                // SuccessState, this emit changes nothing on the page.
                val categoryItem = categories.firstOrNull { it.type == CategoryType.APPS }
                val fileHolder = categoryItem?.state
                if (fileHolder is SuccessState) {
                    val appsRoot = fileHolder.container
                    // The shown selection is the apps root's first child, or null when the root
                    // has no children; a first child of another type throws ClassCastException.
                    fragment.selection = appsRoot.children.firstOrNull() as SelectionNode?
                    (fragment.adapterLazy.value as AppGridAdapter).submitList((fragment.selection?.children?.filterIsInstance<SelectionNode>() ?: emptyList()).toList())
                    // State 2 counts as fully selected and shows the checked box with the
                    // deselect-all label; any other state, or a null selection read as 0, shows
                    // select-all.
                    val rootState = fragment.selection?.selectionState() ?: 0
                    (fragment.binding.titleBar.c as ImageView).setImageResource(if (rootState == 2) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_uncheck)
                    (fragment.binding.titleBar.e as TextView).text = if (rootState == 2) fragment.getString(R.string.content_deselect_all) else fragment.getString(R.string.content_select_all)
                    // Count and size come from the apps root rather than the shown selection, so
                    // they cover everything selected under the root.
                    val countSelected = appsRoot.selectedCount
                    val sizeSelected = appsRoot.selectedSize
                    if (countSelected > 0) {
                        // fails fast when the fragment is detached
                        fragment.requireContext()
                        val sizeStr = MediaUtils.formatFileSize(sizeSelected)
                        fragment.binding.selectedInfo.text = fragment.getString(R.string.content_selected_info, countSelected, sizeStr)
                        fragment.binding.btnSure.apply { isEnabled = true; alpha = 1f }
                    } else fragment.binding.selectedInfo.text = fragment.getString(R.string.content_unselected)
                }
            }
            1 -> {
                val categories = value as List<ContentCategory>
                val fragment = target as ContentGridFragment
                // The category is picked by the grid view model's categoryType, and the folder is
                // the first root child whose name equals its nodeId.
                val category = categories.firstOrNull { it.type == fragment.gridViewModel.categoryType }
                val fileHolder = category?.state
                if (fileHolder is SuccessState) {
                    val root = fileHolder.container
                    // Each child is cast to SelectionNode inside the search, so a child of another
                    // type met during the search throws; no match leaves selection null and
                    // submits an empty list.
                    val folder = root.children.firstOrNull { (it as SelectionNode).name == fragment.gridViewModel.nodeId } as? SelectionNode
                    fragment.selection = folder
                    (fragment.adapterLazy.value as ContentGridAdapter).submitList((folder?.children?.filterIsInstance<SelectionNode>() ?: emptyList()).toList())
                    val folderState = folder?.selectionState() ?: 0
                    (fragment.binding.titleBar.c as ImageView).setImageResource(if (folderState == 2) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_uncheck)
                    (fragment.binding.titleBar.e as TextView).text = if (folderState == 2) fragment.getString(R.string.content_deselect_all) else fragment.getString(R.string.content_select_all)
                    // Here the totals come from the folder itself and the sure button is left as
                    // it is; with no folder both totals are zero and the unselected text shows.
                    val countSelected = folder?.countSelected() ?: 0
                    val sizeSelected = folder?.totalSize() ?: 0L
                    if (countSelected > 0) {
                        // fails fast when the fragment is detached
                        fragment.requireContext()
                        val sizeStr = MediaUtils.formatFileSize(sizeSelected)
                        fragment.binding.selectedInfo.text = fragment.getString(R.string.content_selected_info, countSelected, sizeStr)
                    } else fragment.binding.selectedInfo.text = fragment.getString(R.string.content_unselected)
                }
            }
            2 -> {
                val categories = value as List<ContentCategory>
                val fragment = target as ContentSelectFragment
                val adapter = (fragment.binding.d as RecyclerView).adapter as? CategoryAdapter
                // Without a CategoryAdapter on the RecyclerView the list is skipped, but the
                // totals below still update.
                if (adapter != null) {
                    // Read before the new list is submitted, so the page is scrolled back to the
                    // top only when it was already showing its first item completely.
                    val atTop = ((fragment.binding.d as RecyclerView).layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() == 0
                    val items = mutableListOf<ListEntry>()
                    var headerAdded = false
                    for (category in categories) {
                        val content = category.state
                        // Only one header is inserted, just before the first category whose
                        // state is PassThroughInputFilter (no permission).
                        if (content is PassThroughInputFilter && !headerAdded) { items.add(PermissionHeaderItem.INSTANCE); headerAdded = true }
                        items.add(CategoryItem(category))
                    }
                    // The scroll runs in the commit callback, after the adapter has applied the
                    // new list, so it lands on the new first item.
                    adapter.submitList(items as List<Nothing>) { if (atTop) (fragment.binding.d as RecyclerView).scrollToPosition(0) }
                }
                var totalSize = 0L; var totalFiles = 0
                categories.forEach { category ->
                    val fileHolder = category.state
                    if (fileHolder is SuccessState) {
                        val data = fileHolder.container
                        // Only SuccessState categories with a positive selected size are added;
                        // one whose selected files total 0 bytes adds nothing to the file count
                        // either, so it cannot enable the button on its own.
                        if (data.selectedSize > 0) {
                            totalSize += data.selectedSize
                            totalFiles += data.selectedCount
                        }
                    }
                }
                // fails fast when the fragment is detached
                fragment.requireContext()
                (fragment.binding.f as TextView).text = MediaUtils.formatFileSize(totalSize)
                // Whole steps of 15728640 bytes by integer division, at least 1 once anything is
                // selected: 41943040 bytes gives 2, 5242880 bytes gives 0 raised to 1, and 0 bytes
                // gives 0.
                val ratio = if (totalSize > 0) (totalSize / (15 * 1024 * 1024)).let { if (it < 1L) 1L else it } else 0L
                (fragment.binding.e as TextView).text = MediaUtils.formatDuration(AppHolder.app, ratio)
                (fragment.binding.c as View).isEnabled = totalFiles > 0
            }
            3 -> {
                val categories = value as List<ContentCategory>
                val fragment = target as FileListFragment
                // titleViewModel.value must be FileListFragmentArgs; its categoryType picks the
                // category.
                val category = categories.firstOrNull { it.type == (fragment.titleViewModel.value as FileListFragmentArgs).categoryType }
                val fileHolder = category?.state
                if (fileHolder is SuccessState) {
                    val imageRoot = fileHolder.container
                    // The node kept in fragment.adapter is the root's first child, or null when
                    // there is none or it is not a SelectionNode; the checkbox follows that node
                    // while count and size follow the whole root.
                    fragment.adapter = imageRoot.children.firstOrNull() as? SelectionNode
                    (fragment.listAdapter.value as FileListAdapter).submitList((fragment.adapter?.children?.filterIsInstance<SelectionNode>() ?: emptyList()).toList())
                    val folderState = fragment.adapter?.selectionState() ?: 0
                    (fragment.binding.titleBar.c as ImageView).setImageResource(if (folderState == 2) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_uncheck)
                    (fragment.binding.titleBar.e as TextView).text = if (folderState == 2) fragment.getString(R.string.content_deselect_all) else fragment.getString(R.string.content_select_all)
                    val countSelected = imageRoot.selectedCount
                    val sizeSelected = imageRoot.selectedSize
                    if (countSelected > 0) {
                        // fails fast when the fragment is detached
                        fragment.requireContext()
                        val sizeStr = MediaUtils.formatFileSize(sizeSelected)
                        fragment.binding.selectedInfo.text = fragment.getString(R.string.content_selected_info, countSelected, sizeStr)
                        fragment.binding.btnSure.apply { isEnabled = true; alpha = 1f }
                    } else fragment.binding.selectedInfo.text = fragment.getString(R.string.content_unselected)
                }
            }
            4 -> {
                val categories = value as List<ContentCategory>
                val fragment = target as FolderListFragment
                val category = categories.firstOrNull { it.type == fragment.folderViewModel.categoryType }
                val fileHolder = category?.state
                // On SuccessState, every root child goes to the folder list as it is, with no
                // filtering to SelectionNode.
                if (fileHolder is SuccessState) {
                    (fragment.listAdapter.value as FolderListAdapter).submitList(fileHolder.container.children.toList())
                    // The select-all state comes from the ContentViewModel for this category, not
                    // from a node.
                    val folderState = (fragment.viewModel.value as ContentViewModel).getCheckState(fragment.folderViewModel.categoryType)
                    (fragment.binding.titleBar.c as ImageView).setImageResource(if (folderState == 2) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_uncheck)
                    (fragment.binding.titleBar.e as TextView).text = if (folderState == 2) fragment.getString(R.string.content_deselect_all) else fragment.getString(R.string.content_select_all)
                    val folderRoot = fileHolder.container
                    val countSelected = folderRoot.selectedCount
                    val sizeSelected = folderRoot.selectedSize
                    if (countSelected > 0) {
                        // fails fast when the fragment is detached
                        fragment.requireContext()
                        val sizeStr = MediaUtils.formatFileSize(sizeSelected)
                        fragment.binding.selectedInfo.text = fragment.getString(R.string.content_selected_info, countSelected, sizeStr)
                        fragment.binding.btnSure.apply { isEnabled = true; alpha = 1f }
                    } else fragment.binding.selectedInfo.text = fragment.getString(R.string.content_unselected)
                }
            }
            5 -> {
                val producer = target as ProducerScope<Any?>
                // send suspends while the channel has no room, so the upstream flow waits for the
                // consumer, and it throws if the channel is closed.
                producer.send(value)
            }
            // The emitted value is not used; the emit does not return until the DataStore's data
            // flow yields its first value, and that value is dropped.
            6 -> {
                // A DataStore update notice: the data is read again, through the public API.
                (target as DataStore<*>).data.first()
            }
            else -> {
                // keeps the first value and stops the collection
                (target as Ref.ObjectRef<Any?>).element = value
                // The exception carries this collector as its owner, so the code that catches it
                // can tell this stop apart from an abort raised by another collector.
                throw AbortFlowException(this)
            }
        }
    }
}

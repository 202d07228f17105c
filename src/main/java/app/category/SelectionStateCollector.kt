@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.category

import androidx.recyclerview.widget.LinearLayoutManager
import app.lifecycle2.AppHolder
import app.callback.ResultCallback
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
import kotlinx.coroutines.flow.internal.AbortFlowException

/**
 * caseId picks the branch, and target must have the type that branch casts to, or emit throws
 * ClassCastException.
 */
class SelectionStateCollector(private val caseId: Int, private val target: Any?) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (caseId) {
            0 -> {
                val categories = value as List<CategoryEntry>
                val fragment = target as AppGridFragment
                // Without an APPS entry holding a FileEntryItem, nothing is updated and the screen
                // keeps its last state.
                val categoryItem = categories.firstOrNull { it.type == CategoryType.APPS }
                val fileHolder = categoryItem?.content
                if (fileHolder is FileEntryItem) {
                    val appsRoot = fileHolder.data
                    // Null when the apps root has no children; a first child that is not a
                    // SelectionNode throws here.
                    fragment.selectionState = appsRoot.children.firstOrNull() as SelectionNode?
                    fragment.adapter.submitList((fragment.selectionState?.children?.filterIsInstance<SelectionNode>() ?: emptyList()).toList())
                    val rootState = fragment.selectionState?.selectedState ?: 0
                    // Only state 2 shows the checked box and the deselect-all label; any other
                    // value, including 0 for a missing node, offers select all.
                    fragment.binding.selectAll.checkbox.setImageResource(if (rootState == 2) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_uncheck)
                    fragment.binding.selectAll.label.text = if (rootState == 2) fragment.getString(R.string.content_deselect_all) else fragment.getString(R.string.content_select_all)
                    // Totals come from the apps root, not from the node whose children are listed.
                    val countSelected = appsRoot.count
                    val sizeSelected = appsRoot.size
                    // The confirm button is only enabled here; the else branch leaves it as it
                    // was.
                    if (countSelected > 0) {
                        // fails fast when the fragment is detached
                        fragment.requireContext()
                        val sizeStr = MediaUtils.formatFileSize(sizeSelected)
                        fragment.binding.selectedInfo.text = fragment.getString(R.string.content_selected_info, countSelected, sizeStr)
                        fragment.binding.confirmButton.apply { isEnabled = true; alpha = 1f }
                    } else fragment.binding.selectedInfo.text = fragment.getString(R.string.content_unselected)
                }
            }
            1 -> {
                val categories = value as List<CategoryEntry>
                val fragment = target as ContentGridFragment
                val category = categories.firstOrNull { it.type == fragment.gridViewModel.selectedType() }
                val fileHolder = category?.content
                if (fileHolder is FileEntryItem) {
                    val root = fileHolder.data
                    // The cast throws if a child checked before the match is not a SelectionNode;
                    // no match gives an empty list and the unselected text.
                    val folder = root.children.firstOrNull { (it as SelectionNode).name == fragment.gridViewModel.selectedName() } as? SelectionNode
                    fragment.selectionState = folder
                    fragment.adapter.submitList((folder?.children?.filterIsInstance<SelectionNode>() ?: emptyList()).toList())
                    val folderState = folder?.selectedState ?: 0
                    fragment.binding.selectAll.checkbox.setImageResource(if (folderState == 2) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_uncheck)
                    fragment.binding.selectAll.label.text = if (folderState == 2) fragment.getString(R.string.content_deselect_all) else fragment.getString(R.string.content_select_all)
                    // Totals come from the matched folder, so both are zero when nothing matched.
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
                val categories = value as List<CategoryEntry>
                val fragment = target as ContentSelectFragment
                val adapter = fragment.binding.list.adapter as? CategoryAdapter
                if (adapter != null) {
                    // Read before the new list is submitted, so the listener gets the value from
                    // before this update.
                    val atTop = (fragment.binding.list.layoutManager as LinearLayoutManager).N0() == 0
                    val listener = ItemClickListeners(atTop, fragment)
                    val items = mutableListOf<CategoryListItem>()
                    var headerAdded = false
                    for (category in categories) {
                        val content = category.content
                        // Only one header is inserted, just before the first category whose
                        // content is a PermissionHeaderItemHolder.
                        if (content is PermissionHeaderItemHolder && !headerAdded) { items.add(HeaderEntry); headerAdded = true }
                        items.add(ContentEntry(category))
                    }
                    adapter.items.submitList(items, ResultCallback(1, listener))
                }
                // A category with size 0 adds neither size nor files, so its files alone never
                // enable the button.
                var totalSize = 0L; var totalFiles = 0
                categories.forEach { category ->
                    val fileHolder = category.content
                    if (fileHolder is FileEntryItem) {
                        val data = fileHolder.data
                        if (data.size > 0) {
                            totalSize += data.size
                            totalFiles += data.count
                        }
                    }
                }
                // fails fast when the fragment is detached
                fragment.requireContext()
                fragment.binding.total.text = MediaUtils.formatFileSize(totalSize)
                // Integer division by 15 × 1024 × 1024 = 15,728,640 bytes, raised to 1 when
                // anything is present: 40 MiB gives 2, 1 MiB gives 1, nothing gives 0.
                val ratio = if (totalSize > 0) (totalSize / (15 * 1024 * 1024)).let { if (it < 1L) 1L else it } else 0L
                fragment.binding.size.text = MediaUtils.formatDuration(AppHolder.app, ratio)
                fragment.binding.button.isEnabled = totalFiles > 0
            }
            3 -> {
                val categories = value as List<CategoryEntry>
                val fragment = target as FileListFragment
                val category = categories.firstOrNull { it.type == fragment.viewModel.type() }
                val fileHolder = category?.content
                if (fileHolder is FileEntryItem) {
                    val imageRoot = fileHolder.data
                    // Unlike the apps case, a first child that is not a SelectionNode gives null
                    // instead of throwing.
                    fragment.selectionState = imageRoot.children.firstOrNull() as? SelectionNode
                    fragment.listAdapter.submitList((fragment.selectionState?.children?.filterIsInstance<SelectionNode>() ?: emptyList()).toList())
                    val folderState = fragment.selectionState?.selectedState ?: 0
                    fragment.binding.selectAll.checkbox.setImageResource(if (folderState == 2) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_uncheck)
                    fragment.binding.selectAll.label.text = if (folderState == 2) fragment.getString(R.string.content_deselect_all) else fragment.getString(R.string.content_select_all)
                    val countSelected = imageRoot.count
                    val sizeSelected = imageRoot.size
                    if (countSelected > 0) {
                        // fails fast when the fragment is detached
                        fragment.requireContext()
                        val sizeStr = MediaUtils.formatFileSize(sizeSelected)
                        fragment.binding.selectedInfo.text = fragment.getString(R.string.content_selected_info, countSelected, sizeStr)
                        fragment.binding.confirmButton.apply { isEnabled = true; alpha = 1f }
                    } else fragment.binding.selectedInfo.text = fragment.getString(R.string.content_unselected)
                }
            }
            4 -> {
                val categories = value as List<CategoryEntry>
                val fragment = target as FolderListFragment
                val category = categories.firstOrNull { it.type == fragment.folderViewModel.categoryType }
                val fileHolder = category?.content
                if (fileHolder is FileEntryItem) {
                    (fragment.listAdapter.value as ItemListAdapter).submitList(fileHolder.data.children.toList())
                    // The select-all state comes from the PermissionHelper for this category, not
                    // from a node.
                    val folderState = (fragment.viewModel.value as PermissionHelper).selectionStateOf(fragment.folderViewModel.categoryType)
                    fragment.binding.selectAll.checkbox.setImageResource(if (folderState == 2) R.drawable.ic_checkbox_checked else R.drawable.ic_checkbox_uncheck)
                    fragment.binding.selectAll.label.text = if (folderState == 2) fragment.getString(R.string.content_deselect_all) else fragment.getString(R.string.content_select_all)
                    val folderRoot = fileHolder.data
                    val countSelected = folderRoot.count
                    val sizeSelected = folderRoot.size
                    if (countSelected > 0) {
                        // fails fast when the fragment is detached
                        fragment.requireContext()
                        val sizeStr = MediaUtils.formatFileSize(sizeSelected)
                        fragment.binding.selectedInfo.text = fragment.getString(R.string.content_selected_info, countSelected, sizeStr)
                        fragment.binding.confirmButton.apply { isEnabled = true; alpha = 1f }
                    } else fragment.binding.selectedInfo.text = fragment.getString(R.string.content_unselected)
                }
            }
            5 -> {
                val producer = target as ProducerScope<Any?>
                // send suspends while the channel is full, which holds back the upstream flow.
                producer.send(value)
            }
            6 -> {
                val permHelper = target as v0.a0_2
                if (permHelper.g.b() !is v0.b0_2) v0.a0_2.c(permHelper, true)
            }
            else -> {
                // keeps the first value and stops the collection
                (target as Ref.ObjectRef<Any?>).element = value
                // The exception carries this collector as owner, so only the operator that started
                // this collection treats it as a normal stop.
                throw AbortFlowException(this)
            }
        }
    }
}

/*
 * Binds a chat thread screen to a MessagesThreadViewModel and two text appearance resources.
 * Setters and LiveData change callbacks only OR bits into _dirtyFlags under a lock.
 * executeBindings later takes and clears those bits, re-reads only the LiveData they call for,
 * works out which panels show, and updates only the views those bits affect. LiveData slots 0 to 3
 * (selected thread, recipients filter, thread state, composing flag) are registered there and
 * reported back through onFieldChange by the same index.
 */
package app.chat.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.branelor.chat.ui.header.ChatHeaderTextView
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.chat.ui.sender_box.SenderCenterBox
import com.branelor.georgetownsc.R
import com.google.android.material.chip.ChipGroup
import callback.ClickCallback
import adapters.BindingAdapters
import app.chat2.MessagesThreadViewModel
import app.chat2.MessagesThreadViewModel.ThreadCreationState
import app.coreui.NavEvent
import app.state.DataState
import app.ui.ViewBindingAdapters

class ChatThreadBindingImpl :
  ChatThreadBinding,
  ClickCallback.Listener {

  // Writes the edited recipients filter back into the view model.
  val callbackDataBinding: InverseBindingListener =
    object : InverseBindingListener {
      // Nothing is written when the view model or its recipientsFilter is null.
      override fun onChange() {
        val dataBindingListenerValue =
          BindingAdapters.getTextString(recipientsEditText)
        val threadUIViewModelRecipientsFilter =
          mViewModel
        if (threadUIViewModelRecipientsFilter != null) {
          val androidxDatabindingViewDatabindingMutable =
            threadUIViewModelRecipientsFilter.recipientsFilter
          if (androidxDatabindingViewDatabindingMutable != null) {
            androidxDatabindingViewDatabindingMutable.setValue(dataBindingListenerValue)
          }
        }
      }
    }

  /**
   * Pending-change bits: 0x1 selected thread, 0x2 recipients filter, 0x4 thread state, 0x8
   * composing flag, 0x10 textAppearance, 0x20 groupTextAppearance, 0x40 view model, 0x80 full
   * rebind. The field starts with all bits set until the constructor's invalidateAll replaces it
   * with 0x80. Bits 0x100 to 0x8000 are only ever added to the local copy in executeBindings.
   */
  var _dirtyFlags: Long = -1

  /**
   * It is built with this binding as its ClickCallback.Listener and is set on the toolbar only
   * when a full rebind (0x80) runs.
   */
  val navigationListener: ClickCallback

  /**
   * Fills an array of 14 view slots from the root; sViewsWithIds supplies slots 9 to 13 by id.
   */
  constructor(
    _root: View,
    _bindingComponent: DataBindingComponent?
  ) : this(
    _bindingComponent,
    _root,
    mapBindings(_bindingComponent, _root, 14, null, sViewsWithIds)
  )

  /**
   * Passes mapped views to ChatThreadBinding by slot; slot 0 is the root layout, and slots 9, 10,
   * 12 and 13 stay only in the array.
   */
  private constructor(
    _bindingComponent: DataBindingComponent?,
    _root: View,
    _bindings: Array<Any?>
  ) : super(
    _bindingComponent,
    _root,
    _bindings[11] as ChipGroup?,
    _bindings[8] as SenderCenterBox?,
    _bindings[3] as TextView?,
    _bindings[2] as ChatHeaderTextView?,
    _bindings[4] as ConstraintLayout?,
    _bindings[5] as AppCompatEditText?,
    _bindings[7] as RecyclerView?,
    _bindings[6] as RecyclerView?,
    _bindings[1] as Toolbar?
  ) {
    // Each bound view's tag is reset to null once mapBindings has located it.
    this.senderBox.setTag(
      null
    )
    this.subtitleChatThread.setTag(
      null
    )
    this.mboundView1.setTag(
      null
    )
    (_bindings[0] as ConstraintLayout).setTag(
      null
    )
    this.threadState.setTag(
      null
    )
    this.recipientsEditText.setTag(
      null
    )
    this.threadRecyclerView.setTag(
      null
    )
    this.recipientsRecyclerView.setTag(
      null
    )
    this.toolbar.setTag(
      null
    )
    // Stores this binding on the root view under R.id.dataBinding so it can be found from the view
    // later.
    _root.setTag(R.id.dataBinding, this)
    navigationListener = ClickCallback(this)
    // Comes after navigationListener is assigned, because the full rebind it schedules sets that
    // listener on the toolbar.
    invalidateAll()
  }

  /**
   * The bit is set before the rebind is requested, so the next pass re-picks the header
   * appearance; this resource is used only while the selected thread is a group chat.
   */
  override fun setGroupTextAppearance(TextAppearance: Int?) {
    mGroupTextAppearance = TextAppearance
    synchronized(
      this
    ) { _dirtyFlags = _dirtyFlags or 0x20L }
    notifyPropertyChanged(38)
    super.requestRebind()
  }

  /**
   * sourceId is ignored: the navigation icon is the only callback source. Each click posts a new
   * navigate-up event.
   */
  override fun onCallbackClick(sourceId: Int) {
    val threadViewModel = mViewModel
    // With no view model set, the click is dropped.
    if (threadViewModel != null) {
      threadViewModel.menuEventsView.value = DataState(NavEvent.NavigateUp)
    }
  }

  /**
   * Same pattern as setGroupTextAppearance, using bit 0x10; this resource applies to non-group
   * threads and when no thread is selected.
   */
  override fun setTextAppearance(TextAppearance: Int?) {
    mTextAppearance = TextAppearance
    synchronized(
      this
    ) { _dirtyFlags = _dirtyFlags or 0x10L }
    notifyPropertyChanged(39)
    super.requestRebind()
  }

  /** The layout's variables by their BR ids: 38 groupTextAppearance, 39 textAppearance, 46 viewModel. */
  override fun setVariable(variableId: Int, variable: Any?): Boolean {
    // Any other id leaves every variable untouched and is reported with false.
    when (variableId) {
      38 -> setGroupTextAppearance(variable as Int?)
      39 -> setTextAppearance(variable as Int?)
      46 -> setViewModel(variable as MessagesThreadViewModel?)
      else -> return false
    }
    return true
  }

  /**
   * Bit 0x40 is in every read mask, so a new view model makes the next pass re-read and
   * re-register all four LiveData slots.
   */
  override fun setViewModel(ViewModel: MessagesThreadViewModel?) {
    mViewModel = ViewModel
    synchronized(
      this
    ) { _dirtyFlags = _dirtyFlags or 0x40L }
    notifyPropertyChanged(46)
    super.requestRebind()
  }

  /**
   * Slot 3 (isComposingThread): only fieldId 0 counts as a change and sets bit 0x8; any other id
   * returns false.
   */
  fun onChangeNewThreadState(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(
        this
      ) {
        _dirtyFlags = _dirtyFlags or 0x8L
      }
      return true
    }
    return false
  }

  /**
   * Slot 1: fieldId 0 sets bit 0x2.
   */
  fun onChangeRecipientsFilter(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(
        this
      ) {
        _dirtyFlags = _dirtyFlags or 0x2L
      }
      return true
    }
    return false
  }

  /**
   * Slot 2: fieldId 0 sets bit 0x4.
   */
  fun onChangeThreadState(fieldId: Int): Boolean {
    if (fieldId == 0) {
      synchronized(
        this
      ) {
        _dirtyFlags = _dirtyFlags or 0x4L
      }
      return true
    }
    return false
  }

  public override fun executeBindings() {
    var dirtyFlags: Long
    // Takes and clears the bits under the lock, so a change arriving during this pass sets fresh
    // bits for a later pass instead of being lost.
    synchronized(
      this
    ) {
      dirtyFlags = _dirtyFlags
      _dirtyFlags = 0
    }
    val textAppearance = mTextAppearance
    val groupTextAppearance = mGroupTextAppearance
    val threadViewModel = mViewModel
    var selectedThread: ThreadUI?
    var isGroupChat: Boolean
    var showSubtitle: Boolean
    var isCreatingThread: Boolean
    var isNewThread: Boolean
    var isNewThreadState: Boolean?
    var creationState: ThreadCreationState?
    var recipientsFilterData: LiveData<*>?
    var recipientsFilter: String?

    if (dirtyFlags and 0xffL != 0L) {
      // The thread is read for a header change or either appearance change, because the chosen
      // appearance depends on isGroupChat.
      val groupChatFlags = dirtyFlags and 0xf1L
      if (groupChatFlags != 0L) {
        val data: LiveData<*>? = threadViewModel?.selectedThread
        // Registering slot 0 makes later value changes come back through onFieldChange with
        // localFieldId 0.
        this.updateLiveDataRegistration(0, data)
        selectedThread = data?.value as ThreadUI?
        isGroupChat = selectedThread?.isGroupChat ?: false
        if (groupChatFlags != 0L) {
          if (isGroupChat) {
            dirtyFlags = dirtyFlags or 0x8000L
          } else {
            dirtyFlags = dirtyFlags or 0x4000L
          }
        }
        // Example: with only 0x10 set, the thread is re-read to choose the appearance, but
        // showSubtitle stays false and, since 0xc1 is clear, the subtitle's visibility is left as
        // it was.
        showSubtitle = if (dirtyFlags and 0xc1L != 0L) !isGroupChat else false
      } else {
        showSubtitle = false
        isGroupChat = false
        selectedThread = null
      }
      if (dirtyFlags and 0xc2L != 0L) {
        recipientsFilterData = threadViewModel?.recipientsFilter
        this.updateLiveDataRegistration(1, recipientsFilterData)
        recipientsFilter = recipientsFilterData?.value as String?
      } else {
        recipientsFilterData = null
        recipientsFilter = null
      }
      // Thread state feeds both the messages panel (0xc4) and the recipients panel (0xc6), so a
      // change to the filter alone still re-reads it.
      if (dirtyFlags and 0xc6L != 0L) {
        val data: LiveData<*>? = threadViewModel?.threadState
        this.updateLiveDataRegistration(2, data)
        creationState = data?.value as ThreadCreationState?
        val creatingFlags = dirtyFlags and 0xc4L
        if (creatingFlags != 0L) {
          isCreatingThread = creationState == ThreadCreationState.CreatingThread
          if (creatingFlags != 0L) {
            // 0x200 or 0x100 records whether the state is CreatingThread; showMessages checks
            // 0x100.
            if (isCreatingThread) {
              dirtyFlags = dirtyFlags or 0x200L
            } else {
              dirtyFlags = dirtyFlags or 0x100L
            }
          }
        } else {
          isCreatingThread = false
        }
        isNewThread = creationState == ThreadCreationState.NewThread
        if (dirtyFlags and 0xc6L != 0L) {
          // 0x800 or 0x400 records whether the state is NewThread; showRecipients checks 0x400.
          if (isNewThread) {
            dirtyFlags = dirtyFlags or 0x800L
          } else {
            dirtyFlags = dirtyFlags or 0x400L
          }
        }
      } else {
        creationState = null
        isNewThread = false
        isCreatingThread = false
      }
      if (dirtyFlags and 0xc8L != 0L) {
        val data: LiveData<*>? = threadViewModel?.isComposingThread
        this.updateLiveDataRegistration(3, data)
        isNewThreadState = data?.value as Boolean?
      } else {
        isNewThreadState = null
      }
    } else {
      isNewThreadState = null
      showSubtitle = false
      creationState = null
      selectedThread = null
      isGroupChat = false
      isNewThread = false
      isCreatingThread = false
      recipientsFilterData = null
      recipientsFilter = null
    }

    // Net effect: showRecipients is true for NewThread or SearchingRecipients, and showMessages
    // for CreatingThread or ExistingThread; any other or null state hides both. Each is forced
    // false when its mask shows that nothing relevant changed.
    var showRecipients =
      dirtyFlags and 0x400L != 0L && creationState == ThreadCreationState.SearchingRecipients
    var showMessages =
      dirtyFlags and 0x100L != 0L && creationState == ThreadCreationState.ExistingThread
    if (dirtyFlags and 0xc4L != 0L) {
      if (isCreatingThread) {
        showMessages = true
      }
    } else {
      showMessages = false
    }
    val recipientsFlags = dirtyFlags and 0xc6L
    if (recipientsFlags != 0L) {
      if (isNewThread) {
        showRecipients = true
      }
      if (recipientsFlags != 0L) {
        if (showRecipients) {
          dirtyFlags = dirtyFlags or 0x2000L
        } else {
          dirtyFlags = dirtyFlags or 0x1000L
        }
      }
    } else {
      showRecipients = false
    }
    val textAppearanceFlags = dirtyFlags and 0xf1L
    val textAppearanceRes =
      if (textAppearanceFlags != 0L)
        // safeUnbox turns a null resource into 0; for example, a group chat with
        // groupTextAppearance unset passes 0 to the header.
        ViewDataBinding.safeUnbox(if (isGroupChat) groupTextAppearance else textAppearance)
      else
        0
    var showRecipientsList: Boolean
    // The filter is re-read only while recipients are hidden: a null filter gives !(false) = true,
    // "" gives false, and "ab" gives true.
    if (dirtyFlags and 0x1000L != 0L) {
      if (threadViewModel != null) {
        recipientsFilterData = threadViewModel.recipientsFilter
      }
      this.updateLiveDataRegistration(1, recipientsFilterData)
      if (recipientsFilterData != null) {
        recipientsFilter = recipientsFilterData.value as String?
      }
      showRecipientsList = !(recipientsFilter?.isEmpty() ?: false)
    } else {
      showRecipientsList = false
    }
    val visibilityFlags = dirtyFlags and 0xc6L
    if (visibilityFlags != 0L) {
      // Visible recipients always show the list, whatever the filter holds.
      if (showRecipients) {
        showRecipientsList = true
      }
    } else {
      showRecipientsList = false
    }

    // The sender box and the message list always share one visibility.
    if (dirtyFlags and 0xc4L != 0L) {

      ViewBindingAdapters.setVisible(
        this.senderBox,
        showMessages
      )

      ViewBindingAdapters.setVisible(
        this.threadRecyclerView,
        showMessages
      )

    }
    if (dirtyFlags and 0xc1L != 0L) {

      ViewBindingAdapters.setVisible(
        this.subtitleChatThread,
        showSubtitle
      )

      // The header gets the selected thread, possibly null, whenever the thread, the view model or
      // a full rebind is pending.
      this.mboundView1.chatThread = selectedThread
    }
    // Applied only when the build SDK is 23 or higher; on older builds the header keeps its
    // current appearance.
    if (textAppearanceFlags != 0L && getBuildSdkInt() >= 23) {
      this.mboundView1.setTextAppearance(
        textAppearanceRes
      )
    }
    if (dirtyFlags and 0xc8L != 0L) {

      // A null composing value unboxes to false, which hides threadState.
      ViewBindingAdapters.setVisible(
        this.threadState,
        ViewDataBinding.safeUnbox(isNewThreadState)
      )
    }
    // Also runs after callbackDataBinding's own write, since that write changes slot 1.
    if (dirtyFlags and 0xc2L != 0L) {

      BindingAdapters.setText(
        this.recipientsEditText,
        recipientsFilter
      )
    }
    // Listeners are attached only on a full rebind, so they are set once after construction and
    // again only if invalidateAll is called.
    if (dirtyFlags and 0x80L != 0L) {

      BindingAdapters.setTextWatcher(
        this.recipientsEditText,
        this.callbackDataBinding
      )
      this.toolbar.setNavigationOnClickListener(
        this.navigationListener
      )
    }
    // Uses the same 0xc6 mask as the computation above, so the list's visibility is refreshed
    // whenever the thread state or the filter changes.
    if (visibilityFlags != 0L) {

      ViewBindingAdapters.setVisible(
        this.recipientsRecyclerView,
        showRecipientsList
      )

    }
  }

  override fun hasPendingBindings(): Boolean {
    synchronized(
      this
    ) {
      // Also true before the constructor's invalidateAll, because the field starts at -1.
      return _dirtyFlags != 0L
    }
  }

  override fun invalidateAll() {
    synchronized(
      this
    ) {
      // Replaces the pending bits rather than adding to them; 0x80 is in every input mask, so the
      // next pass recomputes and applies everything.
      _dirtyFlags = 0x80L
    }
    requestRebind()
  }

  public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
    // localFieldId matches the slot given to updateLiveDataRegistration: 0 selected thread (bit
    // 0x1), 1 recipients filter, 2 thread state, 3 composing flag. It returns true only when a bit
    // was set.
    when (localFieldId) {
      0 -> {
        if (fieldId == 0) {
          synchronized(
            this
          ) {
            _dirtyFlags = _dirtyFlags or 0x1L
          }
          return true
        }
        return false
      }
      1 -> return onChangeRecipientsFilter(fieldId)
      2 -> return onChangeThreadState(fieldId)
      3 -> return onChangeNewThreadState(fieldId)
    }
    return false
  }

  companion object {
    // Views that have an id but no binding expression, mapped to their binding index.
    @JvmField
    val sViewsWithIds = SparseIntArray()

    init {
      // Slots 9 to 13 are filled by id; of these, only chipGroup (11) reaches the base
      // constructor.
      sViewsWithIds.put(R.id.appBarLayout, 9)
      sViewsWithIds.put(R.id.toLabel, 10)
      sViewsWithIds.put(R.id.chipGroup, 11)
      sViewsWithIds.put(R.id.topBarrier, 12)
      sViewsWithIds.put(R.id.bottomBarrier, 13)
    }
  }
}

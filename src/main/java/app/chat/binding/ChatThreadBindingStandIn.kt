package app.chat.binding

import android.view.View
import androidx.databinding.ViewDataBinding

/**
 * TEMPORARY stand-in for ChatThreadBinding, which is not in the tree: FilesResultHandler(3) reads
 * only its root. Drop this file (and its line in build/sources/combined.txt) when the chat
 * thread's binding is written.
 */
abstract class ChatThreadBinding(bindingComponent: Any?, root: View, localFieldCount: Int) :
    ViewDataBinding(bindingComponent, root, localFieldCount)

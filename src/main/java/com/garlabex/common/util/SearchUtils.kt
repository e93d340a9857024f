/*
 * Builds a keyword automaton once, at construction, and then finds every keyword occurrence in a
 * text in a single pass. The constructor builds a character trie from the keywords. It then links
 * each node to the node for its longest proper suffix that is also a trie path, and copies that
 * node's keywords, so each node lists every keyword ending there. getInappropriateKeywords
 * lowercases the text, runs findAll and keeps only matches that touch no English letter on either
 * side.
 */
package com.garlabex.common.util

import java.util.Hashtable
import java.util.Locale

class SearchUtils(keywords: Array<String>) {
    private var root: TreeNode? = null

    inner class TreeNode(val parent: TreeNode?, val char: Char) {
        var failure: TreeNode? = null

        /**
         * Holds every keyword ending at this node: its own, plus those copied from failure
         * targets. addResult keeps the list free of duplicates.
         */
        val results = ArrayList<String>()
        var sonsNode = arrayOfNulls<TreeNode>(0)
            private set

        private val sonsHash = Hashtable<Char, TreeNode>()

        fun addSonNode(node: TreeNode) {
            sonsHash[node.char] = node
            sonsNode = arrayOfNulls(sonsHash.size)

            val it = sonsHash.values.iterator()
            var i = 0
            while (i < sonsNode.size && it.hasNext()) {
                sonsNode[i++] = it.next()
            }
        }

        fun getSonNode(ch: Char): TreeNode? {
            return sonsHash[ch]
        }

        fun containNode(ch: Char): Boolean {
            return getSonNode(ch) != null
        }

        fun addResult(result: String) {
            if (!results.contains(result)) {
                results.add(result)
            }
        }
    }

    init {
        // 构建一颗树
        buildTree(keywords)
        // 添加 fail 结点
        addFailure()
    }

    private fun findAll(text: String): Array<StringSearchResult> {
        val results: MutableList<StringSearchResult> = ArrayList<StringSearchResult>()
        var p: TreeNode? = root
        for (i in text.indices) {
            var c: TreeNode? = null
            // Follows failure links until some node has a child for this character. At root the
            // loop stops even without a match, so p falls back to root.
            while (c == null) {
                c = p!!.getSonNode(text[i])
                if (p === root) break
                if (c == null) p = p!!.failure
            }
            if (c != null) {
                p = c
            }
            for (s in p!!.results) {
                // Gives the start index of a match ending at i. For example, with keywords he and
                // she, the text she reaches the she node at i 2 and reports she at 0 and he at 1.
                val index = i - s.length + 1
                results.add(StringSearchResult(index, s))
            }
        }
        return results.toTypedArray()
    }

    private fun addFailure() {
        var q0 = ArrayList<TreeNode>()
        for (node in root!!.sonsNode) {
            node!!.failure = root
            for (son in node.sonsNode) {
                q0.add(son!!)
            }
        }
        while (q0.size > 0) {
            val q1 = ArrayList<TreeNode>()

            for (node in q0) {
                // Each depth is processed after the shallower one, so the parent's failure link
                // and the target node's results are already complete.
                var fnode: TreeNode? = if (node.parent == null) null else node.parent.failure
                // Root's failure is still null here, so this walk ends after checking root. It is
                // set to root only after the whole loop, because that cycle would keep this walk
                // from ever ending.
                while (fnode != null) {
                    if (fnode.containNode(node.char)) {
                        break
                    }
                    fnode = fnode.failure
                }
                if (fnode == null) {
                    node.failure = root
                } else {
                    node.failure = fnode.getSonNode(node.char)
                    run {
                        for (s in node.failure!!.results) {
                            node.addResult(s)
                        }
                    }
                }
                for (son in node.sonsNode) {
                    q1.add(son!!)
                }
            }
            q0 = q1
        }
        root!!.failure = root
    }

    private fun buildTree(keywords: Array<String>) {
        this.root = TreeNode(null, ' ')
        for (s in keywords) {
            var p: TreeNode? = root
            for (i in s.indices) {
                val c = s[i]
                if (p!!.containNode(c)) {
                    p = p.getSonNode(c)
                } else {
                    val newNode = TreeNode(p, c)
                    p.addSonNode(newNode)
                    p = newNode
                }
            }
            p!!.addResult(s)
        }
    }

    /**
     * 获取文本中所有的敏感词
     * @param context 需要检查是否含有敏感出的文本
     * @return 匹配到的敏感词的匹配结果
     */
    fun getInappropriateKeywords(context: String): Array<StringSearchResult> {
        // Only the text is lowercased. The same lowercased text goes to the filter so that the
        // match indexes line up with it.
        val searchResults = findAll(context.lowercase(Locale.getDefault()))
        return filterKeyWords(context.lowercase(Locale.getDefault()), searchResults)
    }

    /**
     * 对敏感词进行过滤
     * @param tmpString 被查找的文本
     * @param filterKeyWordArr 需要过滤处理的敏感词结果
     * @return 通过过滤的敏感词
     */
    private fun filterKeyWords(
        tmpString: String,
        filterKeyWordArr: Array<StringSearchResult>,
    ): Array<StringSearchResult> {
        val correctArr: MutableList<StringSearchResult> =
            ArrayList<StringSearchResult>()
        for (keyWord in filterKeyWordArr) {
            val correct: Boolean = checkWordCorrect(
                tmpString,
                keyWord.index(),
                keyWord.keyword()
            )
            if (correct) {
                correctArr.add(keyWord)
            }
        }
        return correctArr.toTypedArray()
    }

    /**
     * 检查匹配等到的词是否正确,避免英文字母等造成的敏感词组合生成的其他单词
     * @param tmpString 被查找的文本
     * @param index 敏感词在文本中的位置
     * @param s 当前处理的敏感词
     */
    private fun checkWordCorrect(tmpString: String, index: Int, s: String): Boolean {
        var correct = true
        if (index >= 1) {
            val character = tmpString[index - 1]
            val correctBegin = checkCharCorrect(character)
            //如果 前一个字符是英文类型
            correct = correct and correctBegin
        }
        // This is true when a character follows the match. For example, keyword cat in "a cat!"
        // has index 2, position 5 holds "!" and the match is kept; in "concat" it starts at index
        // 3 and fails on the preceding n.
        if (s.length + index <= tmpString.length - 1) {
            val character = tmpString[s.length + index]
            //如果后一个字符是英文类型
            val correctEnd = checkCharCorrect(character)
            correct = correct and correctEnd
        }
        return correct
    }

    /**
     * 检查指定的字符是否是正确的（非英文字母）
     */
    private fun checkCharCorrect(character: Char): Boolean {
        val c = Character.toLowerCase(character)
        // Only ASCII letters a to z reject a match; digits, spaces and other scripts leave it in
        // place.
        return !('a' <= c && c <= 'z')
    }

    /**
     * 获取文本中所有的敏感关键词
     * @param context 文本
     * @return 查找到的敏感词及其索引的 HashMap
     */
    fun moderation(keywords: Array<String>, context: String): Map<String, Int> {
        val moderationMap: MutableMap<String, Int> = HashMap<String, Int>()
        // Builds a separate automaton from the given keywords, ignoring this instance's tree. It
        // searches the raw text, without lowercasing or word filtering.
        val findAll: Array<StringSearchResult> = SearchUtils(keywords).findAll(context)
        for (sr in findAll) {
            // A keyword found more than once keeps the index of its last occurrence, because later
            // puts overwrite earlier ones.
            moderationMap.put(sr.keyword(), sr.index())
        }
        return moderationMap
    }
}

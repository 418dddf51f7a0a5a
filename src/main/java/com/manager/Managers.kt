/*
 * Process-wide state: the chosen DoH id, which defaults to the first entry, the cached line list,
 * the line list URL and the chosen line, which is null until set.
 */
package com.manager

import com.c.data.*

object DohManager {
    val dohList = listOf(
        Doh("https://cloudflare-dns.com/dns-query", "Cloudflare"),
        Doh("https://dns.google/dns-query", "Google"),
        Doh("custom", "Custom")
    )
    private var dohId = dohList[0].id
    fun getDohString() = dohId
    // Any id is accepted, even one not in dohList.
    fun setDohString(id: String) { dohId = id }
}

object AppCache {
    var lineList = LineList()
}

object GlobalManager {
    var lineListUrl = "http://localhost:8000/lines.json"
    private var domainLine: LineItem? = null
    fun getDomainLine() = domainLine
    fun setDomainLine(line: LineItem) { domainLine = line }
}

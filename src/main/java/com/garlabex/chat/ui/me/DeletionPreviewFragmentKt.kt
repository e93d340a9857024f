package com.garlabex.chat.ui.me
